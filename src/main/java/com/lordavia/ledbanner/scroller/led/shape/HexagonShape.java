/*
 * Builds, on first call, a hexagon of six straight edges, flat on top and bottom, spanning 66
 * across and 57 down. Its side corners sit at y 28.5, half the height.
 */
package com.lordavia.ledbanner.scroller.led.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class HexagonShape extends BaseShape {
    public HexagonShape() {
        super(66, 57);
    }

    @Override
    public Path getPath() {
        if (mPath == null) {
            mPath = new Path();
            mPath.moveTo(16.501f, 56.999f);
            mPath.lineTo(0.002f, 28.500f);
            mPath.lineTo(16.501f, 0.001f);
            mPath.lineTo(49.499f, 0.001f);
            mPath.lineTo(65.998f, 28.500f);
            mPath.lineTo(49.499f, 56.999f);
            mPath.lineTo(16.501f, 56.999f);
            mPath.close();
        }

        return mPath;
    }
}
