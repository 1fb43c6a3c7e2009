/*
 * Shows a string-resource message as an Android toast in one static call.
 */
package com.lordavia.ledbanner.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, @StringRes int resId, int duration) {
        // The duration goes straight to Toast, usually Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, resId, duration).show();
    }
}
