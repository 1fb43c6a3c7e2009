package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

/**
 * 宝剑荧光棒：剑身和护手在上，剑柄和圆形握把在下
 */
public class SwordStickShape extends BaseShape {
    public SwordStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            mPath.moveTo(37.0f, 54.0f);
            mPath.lineTo(37.0f, 81.625f);
            mPath.cubicTo(34.575f, 84.909f, 33.0f, 90.117f, 33.0f, 96.0f);
            mPath.cubicTo(33.0f, 100.473f, 33.914f, 104.55f, 35.417f, 107.694f);
            mPath.cubicTo(37.013f, 109.318f, 38.0f, 111.543f, 38.0f, 114.0f);
            mPath.cubicTo(38.0f, 118.971f, 33.971f, 123.0f, 29.0f, 123.0f);
            mPath.cubicTo(24.029f, 123.0f, 20.0f, 118.971f, 20.0f, 114.0f);
            mPath.cubicTo(20.0f, 111.543f, 20.987f, 109.318f, 22.583f, 107.694f);
            mPath.cubicTo(24.086f, 104.55f, 25.0f, 100.473f, 25.0f, 96.0f);
            mPath.cubicTo(25.0f, 90.117f, 23.425f, 84.909f, 21.0f, 81.625f);
            mPath.lineTo(21.0f, 54.0f);
            mPath.lineTo(6.0f, 54.0f);
            mPath.cubicTo(3.791f, 54.0f, 2.0f, 52.209f, 2.0f, 50.0f);
            mPath.cubicTo(2.0f, 47.791f, 3.791f, 46.0f, 6.0f, 46.0f);
            mPath.lineTo(20.0f, 46.0f);
            mPath.lineTo(20.0f, 12.0f);
            mPath.lineTo(29.0f, 0.0f);
            mPath.lineTo(38.0f, 12.0f);
            mPath.lineTo(38.0f, 46.0f);
            mPath.lineTo(52.0f, 46.0f);
            mPath.cubicTo(54.209f, 46.0f, 56.0f, 47.791f, 56.0f, 50.0f);
            mPath.cubicTo(56.0f, 52.209f, 54.209f, 54.0f, 52.0f, 54.0f);
            mPath.close();
        }
        return mPath;
    }
}
