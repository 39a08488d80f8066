/*
 * Immutable pair of a title and its js text, built by AssetsUtils.getContentBean from the first
 * two fields of each asset line.
 */
package com.telsanix.sanzijing.bean;

public class ContentBean {

    private String title;
    private String js;

    public ContentBean(String title, String js) {
        this.title = title;
        this.js = js;
    }

    public String getTitle() {
        return title;
    }

    public String getJs() {
        return js;
    }
}
