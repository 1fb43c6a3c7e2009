/*
 * Builds, on first call, a heart from six cubic curves, starting at the notch between the lobes
 * (47.978, 18.350) and passing the bottom point (48.051, 83.992).
 */
package com.lordavia.ledbanner.scroller.led.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class LoveShape extends BaseShape {
    public LoveShape() {
        super(96, 84);
    }

    @Override
    public Path getPath() {
        if (mPath == null) {
            mPath = new Path();
            mPath.moveTo(47.978f, 18.350f);
            // Controls reach y -10.778 and x -0.134, beyond the on-curve points, so the lobe
            // bulges round while its ends stay inside.
            mPath.cubicTo(35.551f, -10.778f, 0.227f, -3.982f, -0.005f, 29.825f);
            mPath.cubicTo(-0.134f, 48.392f, 16.815f, 55.332f, 28.100f, 62.754f);
            mPath.cubicTo(39.043f, 69.953f, 46.831f, 79.800f, 48.051f, 83.992f);
            mPath.cubicTo(49.096f, 79.885f, 57.771f, 69.759f, 67.900f, 62.553f);
            mPath.cubicTo(78.976f, 54.674f, 96.134f, 48.190f, 96.005f, 29.623f);
            mPath.cubicTo(95.771f, -4.267f, 59.833f, -9.616f, 47.978f, 18.350f);
            mPath.close();
        }

        return mPath;
    }
}
