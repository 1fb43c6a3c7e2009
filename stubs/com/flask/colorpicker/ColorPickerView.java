/*
 * Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which no registry serves:
 * a hue (angle) / saturation (radius) wheel; a touch picks the colour at that point,
 * the LightnessSlider sets the HSV value.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mHue = 0f;
    private float mSaturation = 0f;
    private float mLightness = 1f;
    private int mAlpha = 0xFF;
    private LightnessSlider mLightnessSlider;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        mLightnessSlider = lightnessSlider;
        if (lightnessSlider != null) {
            lightnessSlider.setColorPicker(this);
            updateSlider();
        }
    }

    public void setInitialColor(int color, boolean updateViews) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHue = hsv[0];
        mSaturation = hsv[1];
        mLightness = hsv[2];
        mAlpha = Color.alpha(color);
        if (updateViews) {
            updateSlider();
            invalidate();
        }
    }

    public int getSelectedColor() {
        return Color.HSVToColor(mAlpha, new float[]{mHue, mSaturation, mLightness});
    }

    // called by the LightnessSlider
    public void setLightness(float lightness) {
        mLightness = lightness;
        invalidate();
    }

    private void updateSlider() {
        if (mLightnessSlider != null) {
            mLightnessSlider.setColor(Color.HSVToColor(new float[]{mHue, mSaturation, 1f}), mLightness);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 8;
        if (radius <= 0) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setShader(null);
        mPaint.setColor(Color.argb(Math.round((1f - mLightness) * 255), 0, 0, 0));
        canvas.drawCircle(cx, cy, radius, mPaint);
        // marker at the selected colour
        double angle = Math.toRadians(mHue);
        float x = cx + (float) Math.cos(angle) * mSaturation * radius;
        float y = cy + (float) Math.sin(angle) * mSaturation * radius;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(mLightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, 8, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 8;
        if (radius <= 0) return false;
        float dx = event.getX() - cx, dy = event.getY() - cy;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        mHue = hue < 0 ? hue + 360f : hue;
        mSaturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        updateSlider();
        invalidate();
        return true;
    }
}
