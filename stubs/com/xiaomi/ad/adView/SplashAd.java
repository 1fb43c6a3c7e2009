/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * splash ad. It never has an ad: each request fails, reported on the main looper.
 */
package com.xiaomi.ad.adView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.SplashAdListener;

public class SplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashAdListener mListener;

    public SplashAd(Activity activity, ViewGroup container, int backgroundResId, SplashAdListener listener) {
        mListener = listener;
    }

    public void requestAd(final String adUnitId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdFailed("no ad for " + adUnitId);
            }
        });
    }
}
