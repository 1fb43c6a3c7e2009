/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * the SDK entry point; it only notes the application id.
 */
package com.xiaomi.ad;

import android.content.Context;
import android.util.Log;

public class AdSdk {
    public static void initialize(Context context, String appId) {
        Log.d("AdSdk", "initialize " + appId);
    }
}
