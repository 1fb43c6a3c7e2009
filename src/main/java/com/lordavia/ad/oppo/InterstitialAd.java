/*
 * Adapts the vendor interstitial to the base class. The constructor creates the SDK ad and
 * registers itself as the listener. show only begins loading, and onAdReady displays the ad, so
 * display happens asynchronously after show returns. Failures are logged, with a null message
 * printed as an empty string, and then handed to the base class's onAdCallbackError.
 */
package com.lordavia.ad.oppo;

import android.app.Activity;
import android.util.Log;

import com.lordavia.ad.adapter.BaseInterstitialAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseInterstitialAd implements IInterstitialAdListener {

    private com.oppo.mobad.api.ad.InterstitialAd mInterstitialAd;

    public InterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
        mInterstitialAd = new com.oppo.mobad.api.ad.InterstitialAd(activity,adUnitId);
        mInterstitialAd.setAdListener(this);
    }

    // Only starts loading; the ad is shown from onAdReady once it is available.
    @Override
    public void show() {
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(String errMsg) {
        Log.d("Oppo InterstitialAd", "onAdFailed:errMsg="+(errMsg==null?"":errMsg));
        onAdCallbackError();
    }

    @Override
    public void onAdReady() {
        // This callback is the only place showAd is called.
        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }


}
