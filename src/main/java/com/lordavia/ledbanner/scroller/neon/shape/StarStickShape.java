/*
 * Glow-stick outline in a 58 by 123 box: the shared handle, then a five-pointed star with its top
 * point at (29, 0), traced from the lower left point round to the lower right.
 */
package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

import com.lordavia.ledbanner.scroller.BaseShape;

/**
 * 五角星荧光棒：五角星在上，手柄和圆形握把在下
 */
public class StarStickShape extends BaseShape {
    public StarStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            // 44.507 is where the lines x = 21 and x = 37 cross the star's lower inner edges, so
            // the handle fills the star's bottom notch without a step.
            StickHandle.addTo(mPath, 44.507f);
            mPath.lineTo(12.542f, 50.652f);
            mPath.lineTo(18.828f, 31.305f);
            mPath.lineTo(2.37f, 19.348f);
            mPath.lineTo(22.714f, 19.348f);
            mPath.lineTo(29.0f, 0.0f);
            mPath.lineTo(35.286f, 19.348f);
            mPath.lineTo(55.63f, 19.348f);
            mPath.lineTo(39.172f, 31.305f);
            mPath.lineTo(45.458f, 50.652f);
            mPath.close();
        }
        return mPath;
    }
}
