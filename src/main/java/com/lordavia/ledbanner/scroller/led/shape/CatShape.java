/*
 * Builds, on first call, a closed outline made only of cubic Bézier curves whose points span about
 * 54 units across and 100 down, the two numbers passed to the super constructor. It then keeps the
 * result in mPath.
 */
package com.lordavia.ledbanner.scroller.led.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class CatShape extends BaseShape {
    public CatShape() {
        super(54, 100);
    }

    @Override
    public Path getPath() {
        // The path is built only while mPath is null, so later calls return this same object and
        // every caller shares it; a transform a caller applies to it persists.
        if (mPath == null) {
            mPath = new Path();

            mPath.moveTo(53.789f, 15.532f);
            mPath.cubicTo(47.697f, 9.272f, 43.461f, 9.536f, 43.378f, 8.549f);
            mPath.cubicTo(43.174f, 6.119f, 43.531f, -0.004f, 41.693f, -0.004f);
            mPath.cubicTo(39.856f, -0.004f, 37.764f, 4.095f, 36.948f, 6.119f);
            mPath.cubicTo(36.130f, 8.143f, 34.804f, 8.092f, 33.021f, 9.280f);
            mPath.cubicTo(29.256f, 11.784f, 26.897f, 18.793f, 27.714f, 22.639f);
            mPath.cubicTo(26.693f, 24.664f, 22.814f, 30.332f, 16.486f, 31.748f);
            mPath.cubicTo(10.157f, 33.166f, 5.462f, 43.085f, 2.808f, 48.956f);
            mPath.cubicTo(0.154f, 54.825f, 1.991f, 70.210f, 2.604f, 73.044f);
            // Control points here reach x -6.499 and y 104.854, outside the span, yet the curve
            // itself stays within it, peaking at about y 99.95 near t = 0.8.
            mPath.cubicTo(-6.499f, 94.470f, 11.044f, 104.854f, 30.804f, 97.718f);
            mPath.cubicTo(39.151f, 94.703f, 34.552f, 93.408f, 26.995f, 94.935f);
            mPath.cubicTo(18.827f, 96.584f, 1.775f, 94.742f, 5.698f, 84.016f);
            mPath.cubicTo(9.607f, 84.797f, 15.694f, 84.548f, 17.337f, 84.603f);
            mPath.cubicTo(20.959f, 84.726f, 32.856f, 85.382f, 35.129f, 83.839f);
            mPath.cubicTo(37.246f, 79.041f, 31.627f, 79.129f, 29.132f, 78.905f);
            mPath.cubicTo(30.813f, 78.077f, 32.257f, 75.241f, 32.252f, 73.510f);
            mPath.cubicTo(34.446f, 78.425f, 36.563f, 86.051f, 43.841f, 83.167f);
            // The second control point equals the end point (44.657, 80.332), and the next curve
            // starts with the same control, so the outline turns a sharp corner there.
            mPath.cubicTo(45.883f, 82.357f, 44.657f, 80.332f, 44.657f, 80.332f);
            mPath.cubicTo(44.657f, 80.332f, 46.291f, 80.129f, 46.291f, 78.105f);
            mPath.cubicTo(46.291f, 76.283f, 42.003f, 77.296f, 41.595f, 75.676f);
            mPath.cubicTo(41.188f, 74.056f, 41.391f, 59.683f, 41.391f, 57.660f);
            mPath.cubicTo(41.391f, 55.636f, 41.825f, 52.118f, 45.98f, 46.706f);
            mPath.cubicTo(51.034f, 40.127f, 46.955f, 27.011f, 47.359f, 25.248f);
            mPath.cubicTo(47.792f, 23.355f, 51.034f, 22.819f, 52.717f, 20.390f);
            mPath.cubicTo(53.778f, 18.862f, 54.402f, 16.595f, 53.789f, 15.532f);
            mPath.close();
        }

        return mPath;
    }
}
