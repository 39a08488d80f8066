// Stand-in for the pulltorefresh library's layout: a drag down at the top of its content asks for refresh(),
// a drag up at its end for loadMore(), each only while allowed and once a drag. It draws no header or footer.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean loading;
    private boolean dragged;
    private float downY;
    private final int touchSlop;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragged = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null && refreshListener != null && !dragged) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && canRefresh && !child.canScrollVertically(-1)) {
                dragged = true;
                refreshListener.refresh();
            } else if (dy < -touchSlop && canLoadMore && !loading && !child.canScrollVertically(1)) {
                dragged = loading = true;
                refreshListener.loadMore();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
