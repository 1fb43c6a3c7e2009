/*
 * Supplies a fixed outline, built on the first getPath call and then cached, of a star on a stick
 * that ends in a round knob. It fits within 58 by 123 path units and is nearly mirror-symmetric
 * about x 29. The outer contour traces the whole silhouette, and a second closed contour traces a
 * smaller star inside the head.
 */
package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class StarRoundStickShape extends BaseShape {
    public StarRoundStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            mPath.moveTo(46.546f, 36.253f);
            mPath.cubicTo(51.683f, 53.682f, 48.495f, 59.57f, 37.0f, 53.94f);
            mPath.lineTo(37.0f, 81.625f);
            // The stick narrows from 16 units wide (x 21 to 37) to 8 units (x 25 to 33) at y 96,
            // then flares into the knob.
            mPath.cubicTo(34.575f, 84.909f, 33.0f, 90.117f, 33.0f, 96.0f);
            mPath.cubicTo(33.0f, 100.473f, 33.914f, 104.55f, 35.417f, 107.694f);
            // For the knob, cubics approximate a circle of radius 9 centred at (29, 114), reaching
            // the bottom edge at y 123.
            mPath.cubicTo(37.013f, 109.318f, 38.0f, 111.543f, 38.0f, 114.0f);
            mPath.cubicTo(38.0f, 118.971f, 33.971f, 123.0f, 29.0f, 123.0f);
            mPath.cubicTo(24.029f, 123.0f, 20.0f, 118.971f, 20.0f, 114.0f);
            mPath.cubicTo(20.0f, 111.543f, 20.987f, 109.318f, 22.583f, 107.694f);
            mPath.cubicTo(24.086f, 104.55f, 25.0f, 100.473f, 25.0f, 96.0f);
            mPath.cubicTo(25.0f, 90.117f, 23.425f, 84.909f, 21.0f, 81.625f);
            mPath.lineTo(21.0f, 53.927f);
            // In the star head, each cubic runs from one inner corner to the next, with both
            // controls pulled outward to form a point.
            mPath.cubicTo(9.484f, 59.579f, 6.288f, 53.695f, 11.429f, 36.253f);
            mPath.cubicTo(-5.803f, 22.95f, -3.568f, 16.02f, 18.136f, 15.461f);
            mPath.cubicTo(25.37f, -5.158f, 32.605f, -5.158f, 39.839f, 15.461f);
            mPath.cubicTo(61.542f, 16.02f, 63.778f, 22.95f, 46.546f, 36.253f);
            mPath.close();
            mPath.moveTo(35.749f, 21.382f);
            mPath.cubicTo(31.26f, 8.87f, 26.771f, 8.87f, 22.281f, 21.382f);
            mPath.cubicTo(8.813f, 21.721f, 7.426f, 25.926f, 18.119f, 33.998f);
            mPath.cubicTo(14.285f, 46.72f, 17.917f, 49.319f, 29.015f, 41.796f);
            mPath.cubicTo(40.114f, 49.319f, 43.746f, 46.72f, 39.911f, 33.998f);
            mPath.cubicTo(50.605f, 25.926f, 49.218f, 21.721f, 35.749f, 21.382f);
            mPath.close();
        }
        return mPath;

    }

}
