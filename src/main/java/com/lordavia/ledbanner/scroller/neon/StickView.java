/*
 * Shows one neon path scaled and centred inside the box given to setViewBox, leaving drawMargin
 * pixels of room. prepare derives a scale and offsets from the path's inner shape and reads the
 * box size, so setViewBox must come first. drawFrame applies these as a canvas transform around
 * the base drawing.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lordavia.ledbanner.scroller.BaseNeonView;
import com.lordavia.ledbanner.scroller.BaseShape;

public class StickView extends BaseNeonView {

    private int startX = 0, startY = 0;
    private float mScale = 1f;
    private int targetWidth = 0, targetHeight = 0;
    private int drawMargin = 100;

    public StickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mNeonPath.setIntervalFrame(2);
        mNeonPath.setStrokeWidth(5);
    }

    @Override
    protected boolean autoPauseOnClick() {
        return false;
    }

    public void setViewBox(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public void setDrawMargin(int drawMargin) {
        this.drawMargin = drawMargin;
    }

    /**
     * The style must hold at least one path, or get(0) throws; its first path becomes the one
     * drawn.
     */
    public void setNeonStyle(NeonStyle neonStyle) {
        this.mNeonStyle = neonStyle;
        mNeonPath = neonStyle.getNeonPaths().get(0);
    }


    @Override
    public void reset() {
        alreadyPrepared = false;
    }


    /**
     * The scale comes from the shape's longer side and is floored to one decimal. Example: box
     * 500x300, margin 100, shape 219x94 gives 400/219 = 1.826, floored to 1.8; then startX =
     * (500-394.2)/2 = 52, startY = 130/2 = 65, and stroke width = (int)(5/1.8+5) = 7.
     */
    @Override
    protected void prepare() {
        BaseShape shape = getNeonPath().getInnerShape();
        if (shape != null) {
            if (shape.getWidth() > shape.getHeight()) {
                mScale = (float) (targetWidth - drawMargin) / shape.getWidth();
            } else {
                mScale = (float) (targetHeight - drawMargin) / shape.getHeight();
            }

            // round the scale down to one decimal place
            mScale = (float) (Math.floor(mScale * 10)) / 10f;
            startX = (int) ((targetWidth - mScale * shape.getWidth()) / 2);
            startY = (int) (targetHeight - mScale * shape.getHeight()) / 2;

            if (mScale > 1) {
                mNeonPath.setStrokeWidth((int) (5 / mScale + 5));
            }

        }
    }

    @Override
    protected void drawFrame(Canvas canvas) {
        if (canvas != null) {
            // Translating before scaling maps shape point p to start + mScale*p; save and restore
            // keep the transform from affecting later drawing.
            canvas.save();
            canvas.translate(startX, startY);
            canvas.scale(mScale, mScale);
            super.drawFrame(canvas);
            canvas.restore();
        }
    }
}
