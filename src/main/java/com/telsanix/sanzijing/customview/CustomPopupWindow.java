/*
 * Builds a PopupWindow from settings gathered in the nested Builder, and the private constructor
 * reads the content view, size and focusability from it. view must be called before addViewOnclick
 * or addProgressOnclick, because both look up children in the inflated content view, which is null
 * until then. Width and height stay 0, and focusable stays false, when their setters are not
 * called.
 */
package com.telsanix.sanzijing.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

/**
 * 由Builder创建的PopupWindow
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        super(builder.contentView, builder.width, builder.height, builder.focusable);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private int width;
        private int height;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflating with a null parent drops the layout root's own layout params, so the window
         * size comes only from widthpx and heightpx.
         */
        public Builder view(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        /**
         * Each call replaces any listener earlier set on that child; an id absent from the layout
         * makes findViewById return null and the call throw.
         */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /**
         * The child must be a SeekBar, or the cast throws ClassCastException.
         */
        public Builder addProgressOnclick(int viewId, SeekBar.OnSeekBarChangeListener listener) {
            ((SeekBar) contentView.findViewById(viewId)).setOnSeekBarChangeListener(listener);
            return this;
        }

        public Builder isFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Passes the builder itself, so the values read are those set at the moment build is
         * called.
         */
        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
