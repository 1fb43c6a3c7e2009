/*
 * Draws a round countdown button: a black disc, a white arc that grows clockwise from the top as
 * time passes, and centered text with the remaining whole seconds, replaced by the skip label in
 * the last second. run() counts currentCountAt down in 100 ms steps with Thread.sleep and requests
 * redraws through postInvalidate, so it can run on a worker thread, and ends by calling the
 * OnTimeOutListener. onMeasure picks the size, fits each text sample to the box and sets the arc
 * bounds that onDraw uses. setDuration resets the count and belongs before run().
 */
package com.lordavia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lordavia.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时的跳转按钮
 *
 */
public class SkipCounterView extends View implements Runnable {
    // Elements to draw

    private final class TextBound {
        String mText;
        Rect mBound;
        float mTextSize;

        TextBound(String text) {
            mText = text;
            mBound = new Rect();
        }
    }

    /**
     * Index 0 holds the skip label and index 1 the digit sample; onDraw picks one by index.
     */
    private List<TextBound> mTextBounds = null;
    private Paint mBorderPaint;
    private Paint mBackgroundPaint;
    private TextPaint mTextPaint;
    private long duration = 6000;
    private long currentCountAt = 6000;
    private boolean mRunning = false;
    private RectF mViewBox = new RectF();
    private OnTimeOutListener mOnTimeOutListener;

    public SkipCounterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Construct elements which are drawn
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(4);
        mBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC_IN keeps the arc only where pixels are already drawn, so it stays on the background
        // disc.
        mBorderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.SANS_SERIF);

        int borderColor = Color.WHITE;
        int backgroundColor = Color.BLACK;
        mBorderPaint.setColor(borderColor);
        mBackgroundPaint.setColor(backgroundColor);

        mTextBounds = new ArrayList<>();
        mTextBounds.add(new TextBound(getContext().getString(R.string._skip)));
        // One measured "9" sets the size and bounds used for every seconds value.
        mTextBounds.add(new TextBound("9"));

        // In the layout editor the count is 0, so the preview shows a full circle and the skip
        // label.
        if (isInEditMode()) {
            currentCountAt = 0;
        } //if
    }

    /**
     * Also resets the count, so setDuration(3000) makes the first frame show 3 with no arc.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.currentCountAt = this.duration;
    }

    @Override
    public void run() {
        mRunning = true;
        try {
            // Each pass posts a redraw, takes 100 ms off and sleeps 100 ms, so 6000 ms takes 60
            // passes.
            while (mRunning && currentCountAt > 0) {
                this.postInvalidate();
                currentCountAt -= 100;
                Thread.sleep(100);
            } //while
        } catch (InterruptedException e) {
        } //catch
        // An interruption skips the rest of the loop. The callback still fires if mRunning is set,
        // or if it was cleared and no more than 100 ms were left, and it runs on the thread that
        // ran run().
        if (mOnTimeOutListener != null && (mRunning || currentCountAt <=100)) {
            mOnTimeOutListener.onTimeOut();
        }
    }

    public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        mOnTimeOutListener = onTimeOutListener;
    }

    public interface OnTimeOutListener {
        void onTimeOut();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = 90;
        int desiredHeight = 90;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);

        // Text may use two thirds of each side; the division happens first, so 100 gives 33 * 2 =
        // 66.
        int maxWidth = width / 3 * 2;
        int maxHeight = height / 3 * 2;

        for (TextBound textBound : mTextBounds) {
            measureTextBounds(maxWidth, maxHeight, textBound);
        } // for

        setViewBox(width, height);
    }

    private void setViewBox(int width, int height) {
        // This is half the 4 px stroke, so the arc stroke lies inside the view.
        final int borderSize = 2;
        mViewBox.left = borderSize;
        mViewBox.right = width - borderSize;
        mViewBox.top = borderSize;
        mViewBox.bottom = height - borderSize;
    }

    private void measureTextBounds(int width, int height, TextBound textBound) {
        // Starts at the full height limit and, if the text is then too wide, scales the size
        // linearly and measures again: a 60 by 60 limit with text 120 wide gives 60 * 60 / 120 =
        // 30.
        float textSize = height;
        mTextPaint.setTextSize(textSize);
        mTextPaint.getTextBounds(textBound.mText, 0, textBound.mText.length(), textBound.mBound);
        if (textBound.mBound.width() > width) {
            textSize = width * textSize / textBound.mBound.width();

            mTextPaint.setTextSize(textSize);
            mTextPaint.getTextBounds(textBound.mText, 0, textBound.mText.length(), textBound.mBound);
        } // if

        textBound.mTextSize = textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int xpad = (getWidth() / 2);
        int ypad = (getHeight() / 2);
        // Elapsed fraction in degrees: duration 6000 with 4500 left gives 1500 / 6000 * 360 = 90.
        float useable = (float) (duration - currentCountAt) / duration * 360.0f;
        canvas.drawCircle(xpad, ypad, xpad, mBackgroundPaint);
        // Angle 270 is the top of the oval, and a positive sweep goes clockwise.
        canvas.drawArc(mViewBox, 270, useable, false, mBorderPaint);
        TextBound textBound = mTextBounds.get(currentCountAt >= 1000 ? 1 : 0);
        mTextPaint.setTextSize(textBound.mTextSize);
        // Seconds are truncated, so 5900 shows 5 and 999 shows the skip label; subtracting the
        // bounds' left and top offsets centers the glyph box on the view center.
        canvas.drawText(currentCountAt < 1000 ? textBound.mText : Long.toString(currentCountAt / 1000), xpad - textBound.mBound.width() / 2 - textBound.mBound.left, ypad - textBound.mBound.height() / 2 - textBound.mBound.top, mTextPaint);
    }
}
