/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * interstitial ad. It is never ready; each request fails, reported on the main looper.
 */
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;

public class InterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context, Activity activity) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        // nothing loaded
    }

    public void requestAd(final String adUnitId, final AdListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(new AdError("no ad for " + adUnitId));
            }
        });
    }
}
