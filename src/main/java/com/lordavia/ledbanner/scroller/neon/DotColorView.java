/*
 * Draws a round colour swatch. onDraw fills a circle with the last entry of the colour array given
 * through setPatternColors. While the view is selected it first strokes a ring in the accent
 * colour at the same radius, so the outer half of the ring shows around the fill. Nothing is drawn
 * until colours are set and the view has a non-zero size.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lordavia.ledbanner.R;

/**
 * 圆形
 */
public class DotColorView extends View {
    /**
     * Ring thickness in pixels, subtracted from the radius so the ring stays inside the view.
     */
    private int strokeSize = 10;
    private int marginSize = 5;
    private int[] patternColors;
    private Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint;

    public DotColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        colorPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(colorPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeSize);
        strokePaint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorAccentPrimary, context.getTheme()));
    }

    public void setPatternColors(int[] patternColors) {
        this.patternColors = patternColors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();

        if (patternColors != null && patternColors.length > 0 && viewWidth > 0 && viewHeight > 0) {
            int centerX = viewWidth / 2;
            int centerY = viewHeight / 2;
            // The radius comes from the width only; e.g. width 100 gives 50 - 5 - 10 = 35, and the
            // ring's outer edge then reaches 40.
            int radius = centerX - marginSize - strokeSize;
            if (isSelected()) {
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
            }
            // Only the last colour of the pattern is shown.
            colorPaint.setColor(patternColors[patternColors.length - 1]);
            canvas.drawCircle(centerX, centerY, radius, colorPaint);

        }
    }

}
