/*
 * Immutable wrapper around a single long, set at construction and read with getMessage.
 */
package com.telsanix.sanzijing.bean;

public class MessageEvent {

    //播放位置 单位为 毫秒
    private long message;

    public MessageEvent(long message) {
        this.message = message;
    }

    public long getMessage() {
        return message;
    }
}
