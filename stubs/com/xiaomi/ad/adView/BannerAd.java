/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * banner ad. The stand-in has no ad to show, and the listener has no failure
 * callback, so show() fills nothing and reports nothing.
 */
package com.xiaomi.ad.adView;

import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.common.pojo.AdEvent;

public class BannerAd {

    public BannerAd(Context context, ViewGroup container, BannerListener listener) {
    }

    public void show(String adUnitId) {
        // no ad
    }

    public void recycle() {
    }

    public interface BannerListener {
        void onAdEvent(AdEvent adEvent);
    }
}
