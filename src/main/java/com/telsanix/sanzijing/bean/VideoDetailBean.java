/*
 * Mirrors a nested response: a code, then data holding a list of attachments, each a single
 * attachment string. Getters return the parsed objects directly, so data or attachments can be
 * null when the response omits them.
 */
package com.telsanix.sanzijing.bean;

import java.util.List;

public class VideoDetailBean {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Attachments> attachments;

        public List<Attachments> getAttachments() {
            return attachments;
        }

        public static class Attachments {
            private String attachment;

            public String getAttachment() {
                return attachment;
            }
        }
    }
}
