/*
 * Paints a 2 by 2 grid of colour squares filling the view, using red, blue, green and yellow when
 * enabled and four greys when disabled.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class GridColorView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int[] mColors;

    private int[] mDisabledColors;

    public GridColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mColors = new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        mDisabledColors = new int[]{
                Color.argb(0xFF, 50, 50, 50),
                Color.argb(0xFF, 70, 70, 70),
                Color.argb(0xFF, 100, 100, 100),
                Color.argb(0xFF, 90, 90, 90)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The halves are truncated, so with odd sizes the last pixel column or row is left
        // unpainted; e.g. width 101 gives cells 50 wide.
        int avgW = getMeasuredWidth() / 2;
        int avgH = getMeasuredHeight() / 2;
        int startX = 0, starty = 0;
        int colorIndex = 0;
        int[] colors;
        if(isEnabled()){
            colors = mColors;
        }else {
            colors = mDisabledColors;
        }
        // The outer loop walks columns and the inner loop rows, so index 0 is top-left, 1
        // bottom-left, 2 top-right and 3 bottom-right; the modulo keeps a shorter colour array in
        // range.
        for (int i = 0; i < 2; i++) {
            startX = i * avgW;
            for (int k = 0; k < 2; ++k) {
                starty = k * avgH;
                mPaint.setColor(colors[colorIndex % colors.length]);
                canvas.drawRect(startX, starty, startX + avgW, starty + avgH, mPaint);
                colorIndex++;
            }
        }
    }
}
