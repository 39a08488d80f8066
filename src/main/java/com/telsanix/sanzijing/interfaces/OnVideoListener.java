/*
 * One-method callback for a back-click event from video UI.
 */
package com.telsanix.sanzijing.interfaces;

public interface OnVideoListener {
    void videoBackClick();

}
