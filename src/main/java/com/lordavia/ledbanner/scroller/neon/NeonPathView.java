/*
 * Previews a single NeonPath. onMeasure fits the path's inner shape into the view and stores a
 * scale and offset, and onDraw strokes the path with those transforms in the second shade of its
 * colour row. setNeonPath must be called before the view is measured, because onMeasure reads the
 * path directly.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lordavia.ledbanner.scroller.BaseShape;

public class NeonPathView extends View {

    private NeonPath neonPath;
    private float mScale = 1f;
    private int startX = 0;
    private int startY = 0;


    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NeonPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setNeonPath(NeonPath neonPath) {
        this.neonPath = neonPath;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();

        BaseShape perShape = neonPath.getInnerShape();
        if (perShape != null) {
            if (perShape.getWidth() > perShape.getHeight()) {
                // The longer side of the shape sets the scale, leaving 50 pixels spare; e.g. a 100
                // by 50 shape in a 300 by 200 view gives (300 - 50) / 100 = 2.5.
                mScale = (float) (viewWidth - 50) / perShape.getWidth();
            } else {
                mScale = (float) (viewHeight - 50) / perShape.getHeight();
            }
            // Truncates the scale to two decimals, e.g. 2.567 becomes 2.56.
            mScale = (float)Math.floor(mScale * 100f) / 100f;
            // Centres the scaled shape; in the example above startX = (300 - 250) / 2 = 25 and
            // startY = (200 - 125) / 2 = 37 after integer division.
            startX = (int) ((viewWidth - (mScale * perShape.getWidth())) / 2.0f);
            startY = (int) (viewHeight - (mScale * perShape.getHeight())) / 2;

        }
    }

    private boolean isValidPath() {
        if (neonPath == null || neonPath.getPath() == null || neonPath.getInnerShape() == null) {
            return false;
        }
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isValidPath()) {
            return;
        }
        // Set before the canvas is scaled, so the visible line width is 5 times mScale.
        mPaint.setStrokeWidth(5);
        int[] colors = NeonColors.getColors()[neonPath.getTextColor()];
        mPaint.setColor(colors[1]);
        canvas.save();
        canvas.translate(startX, startY);
        canvas.scale(mScale, mScale);
        canvas.drawPath(neonPath.getPath(), mPaint);
        canvas.restore();
    }
}
