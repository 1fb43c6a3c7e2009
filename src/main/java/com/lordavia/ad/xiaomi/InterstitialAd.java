/*
 * Interstitial ad backed by the Xiaomi SDK InterstitialAd. show displays a ready ad at once;
 * otherwise it requests one with this object as the listener. onAdLoaded then shows the ad after a
 * 300 ms delay on the main thread and reports exposure, so a single show call is enough to both
 * load and display. Errors are forwarded to the base error callback.
 */
package com.lordavia.ad.xiaomi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lordavia.ad.adapter.BaseInterstitialAd;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public class InterstitialAd extends BaseInterstitialAd implements AdListener {
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread the SDK
     * calls back on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private com.xiaomi.ad.adView.InterstitialAd mInterstitialAd;

    public InterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        mInterstitialAd = new com.xiaomi.ad.adView.InterstitialAd(activity.getApplicationContext(), activity);
    }

    @Override
    public void show() {
        try {
            // No exposure callback is fired on this immediate path; only the delayed show in
            // onAdLoaded reports exposure.
            if (mInterstitialAd.isReady()) {
                mInterstitialAd.show();
            } else {
                mInterstitialAd.requestAd(mAdUnitId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        Log.e("XiaoMi Interstitial", "onAdError : " + adError.toString());
        onAdCallbackError();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        try {
            switch (adEvent.mType) {
                case 1:
                    Log.e("XiaoMi Interstitial", "ad click!");
                    break;
                case 2:
                    Log.e("XiaoMi Interstitial", "ad skip!");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d("XiaoMi Interstitial", "ad is ready : onAdLoaded");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again after the delay. If the ad is not ready then, nothing
                // is shown and no exposure is reported.
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    mInterstitialAd.show();
                    onAdCallbackExposed();
                }
            }
        }, 300);
    }

    @Override
    public void onViewCreated(View view) {
        Log.d("XiaoMi Interstitial", "ad is ready : " + this.mInterstitialAd.isReady());
    }

}
