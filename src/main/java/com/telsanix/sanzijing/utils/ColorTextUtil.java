/*
 * Colours only the first occurrence of part by rebuilding the TextView's text as a spannable from
 * a plain string, so spans already on the text are lost.
 */
package com.telsanix.sanzijing.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给TextView中的一段文字上色
 */
public class ColorTextUtil {

    public static void setColorText(TextView textView, String part, int colorResId) {
        String text = textView.getText().toString();
        int start = text.indexOf(part);
        // A missing part leaves the view untouched; an empty part matches at 0 and gives a
        // zero-length span.
        if (start < 0) {
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(textView.getResources().getColor(colorResId)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
