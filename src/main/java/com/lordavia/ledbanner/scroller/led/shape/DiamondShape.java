/*
 * Builds, on first call, a square standing on one corner, spanning 0 to 64 each way and centred on
 * (32, 32), with short cubic curves rounding its four corners between straight edges; the result
 * is kept in mPath.
 */
package com.lordavia.ledbanner.scroller.led.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class DiamondShape extends BaseShape {
    public DiamondShape() {
        super(64, 64);
    }

    @Override
    public Path getPath() {
        if (mPath == null) {
            mPath = new Path();

            mPath.moveTo(62.998f, 29.606f);
            // Each cubic rounds one corner: its controls sit just past the corner, at x 64.315
            // here, while its ends lie on the two adjoining edges.
            mPath.cubicTo(64.315f, 30.923f, 64.315f, 33.059f, 62.998f, 34.376F);
            mPath.lineTo(34.376f, 62.997f);
            mPath.cubicTo(33.060f, 64.315f, 30.923f, 64.314f, 29.606f, 62.997f);
            mPath.lineTo(0.985f, 34.376f);
            mPath.cubicTo(-0.333f, 33.059f, -0.333f, 30.923f, 0.985f, 29.606f);
            mPath.lineTo(29.606f, 0.985f);
            mPath.cubicTo(30.923f, -0.332f, 33.060f, -0.332f, 34.376f, 0.985f);
            mPath.lineTo(62.998f, 29.606f);
            mPath.close();
        }

        return mPath;
    }
}
