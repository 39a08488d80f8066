/*
 * Holds one line of the text with its pinyin, content, explanation, a qs string and a time value.
 * It also has two view flags that SzjAdapter reads to decide whether the explanation is open and
 * which icon to show. Both flags start false and change only through their setters.
 */
package com.telsanix.sanzijing.bean;

import java.io.Serializable;

public class SanZiJingBean implements Serializable {

    private int time;

    private String pinYin;
    private String content;
    private String js;

    private String qs;
    private boolean isExtend=false;
    private boolean isPlay=false;

    /**
     * The times parameter is stored in time, and the extend and play flags keep their false
     * defaults.
     */
    public SanZiJingBean(int times,String pinYin, String content, String js, String qs) {
        this.time = times;
        this.pinYin = pinYin;
        this.content = content;
        this.js = js;
        this.qs = qs;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getQs() {
        return qs;
    }

    public void setQs(String qs) {
        this.qs = qs;
    }

    public boolean isExtend() {
        return isExtend;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setExtend(boolean extend) {
        isExtend = extend;
    }

    /**
     * The output leaves out time and isPlay.
     */
    @Override
    public String toString() {
        return "SanZiJingBean{" +
                "pinYin='" + pinYin + '\'' +
                ", content='" + content + '\'' +
                ", js='" + js + '\'' +
                ", qs='" + qs + '\'' +
                ", isExtend=" + isExtend +
                '}';
    }
}
