/*
 * Page navigation callbacks for exit and back, and forward with a title and jsUrl.
 */
package com.telsanix.sanzijing.interfaces;

public interface ViewPageBackListener {

    void exit();

    void back();

    void forward(String title, String jsUrl);
}
