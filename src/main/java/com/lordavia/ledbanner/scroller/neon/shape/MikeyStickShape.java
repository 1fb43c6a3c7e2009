/*
 * Glow-stick outline in a 58 by 123 box: the shared handle, then a head circle of radius 21
 * centred at (29, 33), with two ear circles of radius 10.5 joined around its top.
 */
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

            // 52.416 is the height at which x = 21 and x = 37 meet the head circle at the first
            // arc's start angle and the last arc's end angle, so the head joins the handle without
            // a step.
            StickHandle.addTo(mPath, 52.416f);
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
