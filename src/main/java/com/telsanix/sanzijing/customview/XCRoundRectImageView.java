/*
 * Clips all drawing to a rounded rectangle the size of the view before ImageView draws its
 * content.
 */
package com.telsanix.sanzijing.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class XCRoundRectImageView extends ImageView {

    private Path path = new Path();

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp converted to pixels, e.g. 24 px at density 3.0.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The single Path is reused on every draw, so it must be cleared or shapes from earlier
        // frames would pile up.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
