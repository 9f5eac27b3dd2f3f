/*
 * Image view that clips its drawing to a rounded rectangle covering the view's current size.
 */
package com.cybevan.alahsa.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundRectCornerImageView extends AppCompatImageView {
    private Path path;
    private RectF rect;
    /**
     * Corner radius in pixels, used for both the x and y radii.
     */
    private float cornerRadius = 18;
    public RoundRectCornerImageView(Context context) {
        super(context);
        initPath();
    }
    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }
    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }
    private void initPath(){
        path = new Path();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip follows size changes.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
