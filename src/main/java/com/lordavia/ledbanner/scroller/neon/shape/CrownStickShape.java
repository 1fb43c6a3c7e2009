/*
 * Glow-stick outline in a 58 by 123 box: the shared handle from StickHandle, then a crown whose
 * three points end in round beads, closed back to the top of the handle.
 */
package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.lordavia.ledbanner.scroller.BaseShape;

/**
 * 皇冠荧光棒：三个尖顶带圆珠的皇冠，手柄和圆形握把在下
 */
public class CrownStickShape extends BaseShape {
    public CrownStickShape() {
        super(58, 123);
    }

    @Override
    public Path getPath() {
        if (null == mPath) {
            mPath = new Path();

            // The handle leaves the path at (21, 50), where the crown's base line continues to the
            // left.
            StickHandle.addTo(mPath, 50.0f);
            mPath.lineTo(8.0f, 50.0f);
            // 三个尖顶上的圆珠
            mPath.arcTo(new RectF(1.0f, 10.5f, 10.0f, 19.5f), 85.91f, 326.61f);
            mPath.lineTo(17.0f, 30.0f);
            mPath.arcTo(new RectF(24.5f, 0.5f, 33.5f, 9.5f), 115.64f, 308.72f);
            mPath.lineTo(41.0f, 30.0f);
            mPath.arcTo(new RectF(48.0f, 10.5f, 57.0f, 19.5f), 127.48f, 326.61f);
            mPath.lineTo(50.0f, 50.0f);
            mPath.close();
        }
        return mPath;
    }
}
