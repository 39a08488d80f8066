/*
 * Mirrors a response holding a code, an allnum count and a list of Data entries. There are no
 * setters or constructors that take values, so instances are filled by reflection-based parsing
 * such as the Gson converter registered in RetrofitUtils.
 */
package com.telsanix.sanzijing.bean;

import java.util.List;

public class JiaoChengDetailBean {

    private String code;
    private String allnum;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getAllnum() {
        return allnum;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One list entry; every field, including views, is kept as a String, so any numeric use needs
     * parsing by the caller.
     */
    public static class Data {
        private String tid;
        private String subject;
        private String views;
        private String coverpath;

        public String getTid() {
            return tid;
        }

        public String getSubject() {
            return subject;
        }

        public String getViews() {
            return views;
        }

        public String getCoverpath() {
            return coverpath;
        }
    }
}
