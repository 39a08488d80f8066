/*
 * Pairs a start time with a line of text; AssetsUtils.getBean builds one per two-field asset line,
 * and Serializable lets it be put in a Bundle or Intent extra.
 */
package com.telsanix.sanzijing.bean;

import java.io.Serializable;

public class TimeBean implements Serializable {

    //开始时间 单位为 秒
    private int time;
    private String content;

    public TimeBean(int time, String content) {
        this.time = time;
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
