/*
 * Builds, on first call, a five-pointed star spanning about 98 by 93 from ten straight segments
 * that alternate between outer points and inner corners. It starts and ends at the top point (49,
 * 0.002).
 */
package com.lordavia.ledbanner.scroller.led.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class StarShape extends BaseShape {
    public StarShape() {
        super(98, 93);
    }

    @Override
    public Path getPath() {
        if (mPath == null) {
            mPath = new Path();
            mPath.moveTo(49.000f, 0.002f);
            mPath.lineTo(65.149f, 29.227f);
            mPath.lineTo(97.994f, 35.523f);
            mPath.lineTo(75.130f, 59.882f);
            mPath.lineTo(79.280f, 92.998f);
            // This inner corner lies on the axis x = 49, about which the other corners mirror,
            // such as 65.149 and 32.851.
            mPath.lineTo(49.000f, 78.825f);
            mPath.lineTo(18.720f, 92.998f);
            mPath.lineTo(22.870f, 59.882f);
            mPath.lineTo(0.006f, 35.523f);
            mPath.lineTo(32.851f, 29.227f);
            mPath.lineTo(49.000f, 0.002f);
        }

        return mPath;
    }
}
