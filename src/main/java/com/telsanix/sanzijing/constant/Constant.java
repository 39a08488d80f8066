/*
 * Shared compile-time settings: ad identifiers, the forum server base URL with two paths derived
 * from it, and network timeouts.
 */
package com.telsanix.sanzijing.constant;

public class Constant {
    //广告
    public static final String appId = "gdt_app_id";
    public static final String bannerId = "gdt_banner_id";

    //论坛服务器：本机
    public static final String baseUrl = "http://127.0.0.1:8765/";
    /**
     * Both attachment paths append the same suffix to baseUrl, so they are equal strings and
     * change together with it.
     */
    public static final String baseImgUrl = baseUrl + "data/attachment/forum/";
    public static final String baseVideoUrl = baseUrl + "data/attachment/forum/";

    //网络超时 单位为 秒
    public static final int CONNECT_TIME = 10;
    public static final int WRITE_TIME = 10;
    public static final int READ_TIME = 10;
}
