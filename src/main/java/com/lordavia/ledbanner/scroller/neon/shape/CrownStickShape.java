package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.lordavia.ledbanner.scroller.BaseShape;

/**
 * 皇冠荧光棒：三个尖顶带圆珠的皇冠，手柄和圆形握把在下
 */
public class CrownStickShape extends BaseShape {
    public CrownStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            mPath.moveTo(37.0f, 50.0f);
            mPath.lineTo(37.0f, 81.625f);
            mPath.cubicTo(34.575f, 84.909f, 33.0f, 90.117f, 33.0f, 96.0f);
            mPath.cubicTo(33.0f, 100.473f, 33.914f, 104.55f, 35.417f, 107.694f);
            mPath.cubicTo(37.013f, 109.318f, 38.0f, 111.543f, 38.0f, 114.0f);
            mPath.cubicTo(38.0f, 118.971f, 33.971f, 123.0f, 29.0f, 123.0f);
            mPath.cubicTo(24.029f, 123.0f, 20.0f, 118.971f, 20.0f, 114.0f);
            mPath.cubicTo(20.0f, 111.543f, 20.987f, 109.318f, 22.583f, 107.694f);
            mPath.cubicTo(24.086f, 104.55f, 25.0f, 100.473f, 25.0f, 96.0f);
            mPath.cubicTo(25.0f, 90.117f, 23.425f, 84.909f, 21.0f, 81.625f);
            mPath.lineTo(21.0f, 50.0f);
            mPath.lineTo(8.0f, 50.0f);
            // 三个尖顶上的圆珠
            mPath.arcTo(new RectF(1.0f, 10.5f, 10.0f, 19.5f), 85.91f, 326.61f);
            mPath.lineTo(17.0f, 30.0f);
            mPath.arcTo(new RectF(24.5f, 0.5f, 33.5f, 9.5f), 115.64f, 308.72f);
            mPath.lineTo(41.0f, 30.0f);
            mPath.arcTo(new RectF(48.0f, 10.5f, 57.0f, 19.5f), 127.48f, 326.61f);
            mPath.lineTo(50.0f, 50.0f);
            mPath.close();
        }
        return mPath;
    }
}
