/*
 * Builds, on first call, a teardrop whose round base spans x 0 to 42 and reaches down to y 68.014,
 * rising to a point at (21, -0.014).
 */
package com.lordavia.ledbanner.scroller.led.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class DropShape extends BaseShape {
    public DropShape() {
        super(42, 68);
    }

    @Override
    public Path getPath() {
        if (mPath == null) {
            mPath = new Path();
            mPath.moveTo(42.0f, 46.902f);
            mPath.cubicTo(42.0f, 58.563f, 32.598f, 68.014f, 21.0f, 68.014f);
            mPath.cubicTo( 9.402f, 68.014f,-0.0f, 58.563f, -0.0f,   46.902f);
            // The second control equals the end point, so the side meets the tip as a point rather
            // than a curve.
            mPath.cubicTo(-0.0f, 35.243f,21.0f,   -0.014f,21.0f,  -0.014f);
            mPath.cubicTo( 21.0f,  -0.014f,42.0f, 35.243f,42.0f, 46.902f);
            mPath.close();
        }

        return mPath;
    }
}
