/*
 * Static helpers that read the display size in pixels from a Context and convert
 * density-independent units to pixels. The ad views in this module use the screen width as a
 * fallback when their own container has not been measured yet.
 */
package com.lordavia.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Returns 0 on API 17 and up when no Display can be found, either from the system
     * WindowManager or from the Activity's own window manager.
     */
    public static int getScreenWidth(Context context) {
        int width = 0;
        // getRealSize reports the full physical display, including the area of system decorations
        // such as the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// 4.2
                                                                            // 以上
            WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            Display display = null;
            if (wm != null) {
                display = wm.getDefaultDisplay();
            } else {
                if (context instanceof Activity) {
                    display = ((Activity) context).getWindowManager().getDefaultDisplay();
                }
            }
            if (display != null) {
                Point size = new Point();
                display.getRealSize(size);
                width = size.x;
            }
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
