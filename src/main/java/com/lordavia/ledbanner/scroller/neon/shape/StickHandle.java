/*
 * Appends the handle and round grip shared by the glow-stick shapes. The caller picks the top
 * height where the handle meets the head, and the path ends at (21, top) so the head outline can
 * continue from there.
 */
package com.lordavia.ledbanner.scroller.neon.shape;

import android.graphics.Path;

/**
 * 荧光棒的手柄和圆形握把（与 StarRoundStickShape 的相同），从 (37, top) 向下绕到 (21, top)
 */
final class StickHandle {
    private StickHandle() {
    }

    /**
     * The sides run at x = 37 and x = 21 and narrow into a neck and a grip circle of radius 9
     * centred at (29, 114), at the bottom of the 123-unit box. Because it starts with moveTo,
     * callers add it first and then draw the head.
     */
    static void addTo(Path path, float top) {
        path.moveTo(37.0f, top);
        path.lineTo(37.0f, 81.625f);
        path.cubicTo(34.575f, 84.909f, 33.0f, 90.117f, 33.0f, 96.0f);
        path.cubicTo(33.0f, 100.473f, 33.914f, 104.55f, 35.417f, 107.694f);
        path.cubicTo(37.013f, 109.318f, 38.0f, 111.543f, 38.0f, 114.0f);
        path.cubicTo(38.0f, 118.971f, 33.971f, 123.0f, 29.0f, 123.0f);
        path.cubicTo(24.029f, 123.0f, 20.0f, 118.971f, 20.0f, 114.0f);
        path.cubicTo(20.0f, 111.543f, 20.987f, 109.318f, 22.583f, 107.694f);
        path.cubicTo(24.086f, 104.55f, 25.0f, 100.473f, 25.0f, 96.0f);
        path.cubicTo(25.0f, 90.117f, 23.425f, 84.909f, 21.0f, 81.625f);
        path.lineTo(21.0f, top);
    }
}
