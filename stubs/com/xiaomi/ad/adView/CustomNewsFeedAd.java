/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * custom native ad. It never has an ad: each request fails, reported on the main looper.
 */
package com.xiaomi.ad.adView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.NativeAdInfoIndex;
import com.xiaomi.ad.NativeAdListener;
import com.xiaomi.ad.common.pojo.AdError;

import org.json.JSONObject;

public class CustomNewsFeedAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CustomNewsFeedAd(Context context) {
    }

    public void requestAd(final String adUnitId, int adCount, final NativeAdListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeInfoFail(new AdError("no ad for " + adUnitId));
            }
        });
    }

    public void buildViewAsync(NativeAdInfoIndex info, JSONObject layout, final AdListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(new AdError("no ad to build"));
            }
        });
    }
}
