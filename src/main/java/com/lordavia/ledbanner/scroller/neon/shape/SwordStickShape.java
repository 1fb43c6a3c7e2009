/*
 * Glow-stick outline in a 58 by 123 box: the shared handle, then an 8-unit-tall crossguard with
 * rounded ends, a blade from x = 20 to x = 38, and a point at (29, 0).
 */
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

            StickHandle.addTo(mPath, 54.0f);
            mPath.lineTo(6.0f, 54.0f);
            // Each end of the guard is a half circle of radius 4, built from two quarter-circle
            // cubic curves.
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
