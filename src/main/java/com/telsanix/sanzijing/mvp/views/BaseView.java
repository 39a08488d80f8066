/*
 * Base view contract that supplies a Context to whoever holds the view.
 */
package com.telsanix.sanzijing.mvp.views;

import android.content.Context;

public interface BaseView {

    Context getViewContext();

}
