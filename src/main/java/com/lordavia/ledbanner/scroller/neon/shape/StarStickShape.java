package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

/**
 * 五角星荧光棒：五角星在上，手柄和圆形握把在下
 */
public class StarStickShape extends BaseShape {
    public StarStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            mPath.moveTo(37.0f, 44.507f);
            mPath.lineTo(37.0f, 81.625f);
            mPath.cubicTo(34.575f, 84.909f, 33.0f, 90.117f, 33.0f, 96.0f);
            mPath.cubicTo(33.0f, 100.473f, 33.914f, 104.55f, 35.417f, 107.694f);
            mPath.cubicTo(37.013f, 109.318f, 38.0f, 111.543f, 38.0f, 114.0f);
            mPath.cubicTo(38.0f, 118.971f, 33.971f, 123.0f, 29.0f, 123.0f);
            mPath.cubicTo(24.029f, 123.0f, 20.0f, 118.971f, 20.0f, 114.0f);
            mPath.cubicTo(20.0f, 111.543f, 20.987f, 109.318f, 22.583f, 107.694f);
            mPath.cubicTo(24.086f, 104.55f, 25.0f, 100.473f, 25.0f, 96.0f);
            mPath.cubicTo(25.0f, 90.117f, 23.425f, 84.909f, 21.0f, 81.625f);
            mPath.lineTo(21.0f, 44.507f);
            mPath.lineTo(12.542f, 50.652f);
            mPath.lineTo(18.828f, 31.305f);
            mPath.lineTo(2.37f, 19.348f);
            mPath.lineTo(22.714f, 19.348f);
            mPath.lineTo(29.0f, 0.0f);
            mPath.lineTo(35.286f, 19.348f);
            mPath.lineTo(55.63f, 19.348f);
            mPath.lineTo(39.172f, 31.305f);
            mPath.lineTo(45.458f, 50.652f);
            mPath.close();
        }
        return mPath;
    }
}
