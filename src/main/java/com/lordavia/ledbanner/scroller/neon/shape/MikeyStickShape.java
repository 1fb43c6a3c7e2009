package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.lordavia.ledbanner.scroller.BaseShape;

/**
 * Mikey 荧光棒：圆头和两只圆耳朵，手柄和圆形握把在下
 */
public class MikeyStickShape extends BaseShape {
    public MikeyStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            mPath.moveTo(37.0f, 52.416f);
            mPath.lineTo(37.0f, 81.625f);
            mPath.cubicTo(34.575f, 84.909f, 33.0f, 90.117f, 33.0f, 96.0f);
            mPath.cubicTo(33.0f, 100.473f, 33.914f, 104.55f, 35.417f, 107.694f);
            mPath.cubicTo(37.013f, 109.318f, 38.0f, 111.543f, 38.0f, 114.0f);
            mPath.cubicTo(38.0f, 118.971f, 33.971f, 123.0f, 29.0f, 123.0f);
            mPath.cubicTo(24.029f, 123.0f, 20.0f, 118.971f, 20.0f, 114.0f);
            mPath.cubicTo(20.0f, 111.543f, 20.987f, 109.318f, 22.583f, 107.694f);
            mPath.cubicTo(24.086f, 104.55f, 25.0f, 100.473f, 25.0f, 96.0f);
            mPath.cubicTo(25.0f, 90.117f, 23.425f, 84.909f, 21.0f, 81.625f);
            mPath.lineTo(21.0f, 52.416f);
            // 头的左下 -> 左耳 -> 头顶 -> 右耳 -> 头的右下
            mPath.arcTo(new RectF(8.0f, 12.0f, 50.0f, 54.0f), 112.393f, 100.957f);
            mPath.arcTo(new RectF(0.0f, 0.5f, 21.0f, 21.5f), 84.77f, 290.34f);
            mPath.arcTo(new RectF(8.0f, 12.0f, 50.0f, 54.0f), 246.53f, 46.94f);
            mPath.arcTo(new RectF(37.0f, 0.5f, 58.0f, 21.5f), 164.89f, 290.34f);
            mPath.arcTo(new RectF(8.0f, 12.0f, 50.0f, 54.0f), 326.65f, 100.957f);
            mPath.close();
        }
        return mPath;
    }
}
