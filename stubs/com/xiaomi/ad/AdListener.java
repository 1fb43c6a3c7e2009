/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * listener of one ad (interstitial, native ad view).
 */
package com.xiaomi.ad;

import android.view.View;

import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public interface AdListener {
    void onAdLoaded();

    void onViewCreated(View view);

    void onAdError(AdError adError);

    void onAdEvent(AdEvent adEvent);
}
