/*
 * Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which no registry serves:
 * a horizontal bar from black to the picked colour; a touch sets the lightness (HSV value)
 * and tells its ColorPickerView.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public class LightnessSlider extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickerView mColorPicker;
    private int mColor = Color.WHITE; // picked colour at full lightness
    private float mLightness = 1f;

    public LightnessSlider(Context context) {
        super(context);
    }

    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        mColorPicker = colorPicker;
    }

    public void setColor(int color, float lightness) {
        mColor = color;
        mLightness = lightness;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK, mColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4f, w, h * 3 / 4f, mPaint);
        mPaint.setShader(null);
        // handle at the lightness
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(mLightness > 0.5f ? Color.BLACK : Color.WHITE);
        float x = mLightness * w;
        canvas.drawRect(x - 4, 0, x + 4, h, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        if (w <= 0) return false;
        mLightness = Math.max(0f, Math.min(1f, event.getX() / w));
        if (mColorPicker != null) {
            mColorPicker.setLightness(mLightness);
        }
        invalidate();
        return true;
    }
}
