/*
 * Draws a filled dot in the accent colour whose radius equals strokeWidth, with a larger disc in
 * the secondary colour behind it to show state. onTouchEvent sets its own touch-down flag on press
 * and clears it on release or cancel, invalidating each time so onDraw repaints. The event is
 * still passed on to View's own handling.
 */
package com.lordavia.ledbanner.scroller.neon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lordavia.ledbanner.R;

public class DotView extends View {

    /**
     * Radius of the accent dot in pixels; the selected halo is also derived from it.
     */
    private int strokeWidth = 15;

    private boolean isTouchDown = false;


    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Field initialisers run after the View constructor, so getResources and getContext are
     * available here.
     */
    private int mColorAccent = ResourcesCompat.getColor(getResources(), R.color.colorAccentPrimary, getContext().getTheme());

    private int mColorPressed = ResourcesCompat.getColor(getResources(), R.color.text_secondary_white, getContext().getTheme());


    public DotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // postInvalidate lets the size be changed from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchDown = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouchDown = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("DotView", "onDraw:" + isPressed());
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        // Touch-down takes priority over selection, and the background disc then spans the full
        // width.
        if (isTouchDown) {
            mPaint.setColor(mColorPressed);
            canvas.drawCircle(centerX, centerY, getMeasuredWidth() / 2, mPaint);
        } else if (isSelected()) {
            mPaint.setColor(mColorPressed);
            // Integer division: with strokeWidth 15 the halo radius is 7 + 20 = 27, drawn before
            // the accent dot so the dot sits on top.
            canvas.drawCircle(centerX, centerY, strokeWidth / 2 + 20, mPaint);
        }
        mPaint.setColor(mColorAccent);
        canvas.drawCircle(centerX, centerY, strokeWidth, mPaint);
    }
}
