/*
 * Bundles what belongs to one audio track: the title shown to the user, the resource id of its
 * sound file, whether an explanation file exists, its length, the explanation text, a TimeBean
 * list, an explanation URL and the SanZiJingBean entries for its lines. It implements
 * Serializable, so writing it succeeds only if both lists and everything they hold can be
 * serialized too.
 */
package com.telsanix.sanzijing.bean;

import java.io.Serializable;
import java.util.List;

public class Audio implements Serializable {

    //展示的音频名称
    private String audioTitle;
    //音频文件的资源id
    private int audioId;
    //是否有解释文件
    private boolean hasJs;
    //音频的时长
    private long duration;
    //音频对应解释文件的文本内容
    private String content;
    /**
     * The constructor and setters store this list as given, so it is shared with the caller and
     * not copied.
     */
    private List<TimeBean> beans;
    private String jsUrl;
    private List<SanZiJingBean> szjBeans;

    /**
     * Fields are taken in declaration order and none is checked, so any string or list may be
     * null.
     */
    public Audio(String audioTitle, int audioId, boolean hasJs, long duration, String content, List<TimeBean> beans, String jsUrl, List<SanZiJingBean> szjBeans) {
        this.audioTitle = audioTitle;
        this.audioId = audioId;
        this.hasJs = hasJs;
        this.duration = duration;
        this.content = content;
        this.beans = beans;
        this.jsUrl = jsUrl;
        this.szjBeans = szjBeans;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TimeBean> getBeans() {
        return beans;
    }

    public void setBeans(List<TimeBean> beans) {
        this.beans = beans;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isHasJs() {
        return hasJs;
    }

    public void setHasJs(boolean hasJs) {
        this.hasJs = hasJs;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public List<SanZiJingBean> getSzjBeans() {
        return szjBeans;
    }

    public void setSzjBeans(List<SanZiJingBean> szjBeans) {
        this.szjBeans = szjBeans;
    }

}
