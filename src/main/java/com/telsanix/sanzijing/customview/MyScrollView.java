/*
 * Samples each touch event before normal dispatch and exposes the result through isHead.
 */
package com.telsanix.sanzijing.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 记录用户是否正在用手滑动
 */
public class MyScrollView extends ScrollView {

    private boolean isHead = false;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHead() {
        return isHead;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // True during a down or move, false for up, cancel or any other action, so isHead reads
        // false once the finger lifts; the flag is set before super handles the event.
        isHead = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.dispatchTouchEvent(ev);
    }
}
