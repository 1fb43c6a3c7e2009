/*
 * Supplies a fixed vector outline, built on the first getPath call and then cached in mPath. It
 * has three closed contours: a U-shaped figure on the right, a heart in the middle and a vertical
 * bar on the left. The two numbers passed to the base constructor bound the outline, whose end
 * points reach about x 217.7 and y 93.
 */
package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

public class LoveStickShape extends BaseShape {
    public LoveStickShape() {
        super(219, 94);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            // The right figure has a rounded bottom made of cubics and straight sides up to y
            // 2.312. Its inner hollow, between x 188.606 and 195.105, is traced in the same
            // contour.
            mPath.moveTo(217.073f, 74.311f);
            mPath.cubicTo(216.643f, 76.979f, 215.372f, 79.718f, 213.259f, 82.529f);
            mPath.cubicTo(211.146f, 85.34f, 208.362f, 87.47f, 204.907f, 88.92f);
            mPath.cubicTo(201.451f, 90.371f, 197.378f, 91.096f, 192.688f, 91.096f);
            mPath.cubicTo(187.496f, 91.096f, 182.913f, 90.236f, 178.938f, 88.518f);
            mPath.cubicTo(174.963f, 86.799f, 171.991f, 84.561f, 170.022f, 81.804f);
            mPath.cubicTo(168.052f, 79.047f, 166.888f, 76.137f, 166.531f, 73.076f);
            mPath.cubicTo(166.172f, 70.014f, 165.994f, 63.578f, 165.994f, 53.767f);
            mPath.lineTo(165.994f, 2.312f);
            mPath.lineTo(188.606f, 2.312f);
            mPath.lineTo(188.606f, 67.517f);
            mPath.cubicTo(188.606f, 71.312f, 188.812f, 73.739f, 189.224f, 74.794f);
            mPath.cubicTo(189.635f, 75.851f, 190.467f, 76.379f, 191.721f, 76.379f);
            mPath.cubicTo(193.153f, 76.379f, 194.075f, 75.797f, 194.487f, 74.633f);
            mPath.cubicTo(194.899f, 73.47f, 195.105f, 70.722f, 195.105f, 66.389f);
            mPath.lineTo(195.105f, 2.312f);
            mPath.lineTo(217.717f, 2.312f);
            mPath.lineTo(217.717f, 60.427f);
            mPath.cubicTo(217.717f, 67.016f, 217.502f, 71.644f, 217.073f, 74.311f);
            mPath.close();
            // The heart starts at its bottom tip (95.6, 93), climbs the left lobe to the cleft at
            // (95.5, 21.1) and returns along the right lobe. Some control points have negative y,
            // but only the curves themselves form the outline.
            mPath.moveTo(95.618f, 92.991f);
            mPath.cubicTo(94.271f, 88.4f, 85.672f, 77.615f, 73.589f, 69.731f);
            mPath.cubicTo(61.129f, 61.602f, 42.414f, 54.0f, 42.556f, 33.665f);
            mPath.cubicTo(42.813f, -3.361f, 81.816f, -10.804f, 95.538f, 21.097f);
            mPath.cubicTo(108.628f, -9.532f, 148.31f, -3.674f, 148.568f, 33.444f);
            mPath.cubicTo(148.71f, 53.779f, 129.764f, 60.881f, 117.535f, 69.51f);
            mPath.cubicTo(106.35f, 77.403f, 96.772f, 88.493f, 95.618f, 92.991f);
            mPath.close();
            // The left bar is a plain rectangle from (0.992, 3.386) to (23.604, 90.344), returning
            // to its start before close.
            mPath.moveTo(0.992f, 3.386f);
            mPath.lineTo(23.604f, 3.386f);
            mPath.lineTo(23.604f, 90.344f);
            mPath.lineTo(0.992f, 90.344f);
            mPath.lineTo(0.992f, 3.386f);
            mPath.close();
        }
        return mPath;
    }
}
