/*
 * Supplies a fixed outline, built on the first getPath call and then cached, of a stick whose top
 * carries a star motif, inside 54 by 143 path units. The first contour traces the whole
 * silhouette. The next three closed contours lie inside it and outline the inner parts, one of
 * them a ten-vertex star polygon.
 */
package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class MoonStickShape extends BaseShape {
    public MoonStickShape() {
        super(54, 143);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            // The stick runs from y 58 down to 142.844 and narrows from about 12 units wide to 10,
            // with 3-unit rounded corners at its bottom.
            mPath.moveTo(32.836f, 58.176f);
            mPath.lineTo(31.875f, 139.844f);
            mPath.cubicTo(31.875f, 141.501f, 30.532f, 142.844f, 28.875f, 142.844f);
            mPath.lineTo(24.875f, 142.844f);
            mPath.cubicTo(23.218f, 142.844f, 21.875f, 141.501f, 21.875f, 139.844f);
            mPath.lineTo(20.914f, 58.177f);
            // Going back up the left side, the outline mixes curves with straight spikes before
            // closing at the stick's top right point.
            mPath.cubicTo(9.746f, 55.66f, 1.196f, 46.226f, 0.015f, 34.608f);
            mPath.cubicTo(1.216f, 36.425f, 2.654f, 38.069f, 4.274f, 39.512f);
            mPath.lineTo(9.289f, 25.001f);
            mPath.lineTo(1.104f, 11.523f);
            mPath.lineTo(16.869f, 11.872f);
            mPath.lineTo(27.157f, 0.01f);
            mPath.lineTo(31.772f, 15.066f);
            mPath.lineTo(45.87f, 21.026f);
            mPath.cubicTo(45.871f, 20.965f, 45.875f, 20.905f, 45.875f, 20.844f);
            mPath.cubicTo(45.875f, 17.264f, 45.109f, 13.867f, 43.754f, 10.789f);
            mPath.cubicTo(49.919f, 15.737f, 53.875f, 23.324f, 53.875f, 31.844f);
            mPath.cubicTo(53.875f, 44.706f, 44.878f, 55.461f, 32.836f, 58.176f);
            mPath.close();
            mPath.moveTo(4.549f, 39.752f);
            mPath.cubicTo(8.929f, 43.541f, 14.628f, 45.844f, 20.875f, 45.844f);
            mPath.cubicTo(24.055f, 45.844f, 27.094f, 45.244f, 29.892f, 44.161f);
            mPath.lineTo(19.507f, 36.31f);
            mPath.lineTo(4.549f, 39.752f);
            mPath.close();
            // Ten straight edges alternate between outer and inner points to form a five-pointed
            // star, closing back at (28.447, 18.069).
            mPath.moveTo(28.447f, 18.069f);
            mPath.lineTo(25.447f, 8.283f);
            mPath.lineTo(18.76f, 15.993f);
            mPath.lineTo(8.513f, 15.767f);
            mPath.lineTo(13.833f, 24.527f);
            mPath.lineTo(10.499f, 34.174f);
            mPath.lineTo(20.474f, 31.878f);
            mPath.lineTo(28.661f, 38.067f);
            mPath.lineTo(29.506f, 27.887f);
            mPath.lineTo(37.899f, 22.065f);
            mPath.lineTo(28.447f, 18.069f);
            mPath.close();
            // A small closed sliver between the star and the right edge; its curve ends at
            // (45.858, 21.53), just below the outer contour's point (45.87, 21.026).
            mPath.moveTo(33.401f, 30.169f);
            mPath.lineTo(32.331f, 43.063f);
            mPath.cubicTo(40.182f, 39.006f, 45.604f, 30.915f, 45.858f, 21.53f);
            mPath.lineTo(33.401f, 30.169f);
            mPath.close();
        }
        return mPath;
    }
}
