/*
 * Splash ad that hands an activity and a container to the Xiaomi SplashAd SDK and translates its
 * callbacks into the base listener. Presenting marks the ad as loaded, a click or a dismissal both
 * ask to skip, and failures pass the SDK message on.
 */
package com.lordavia.ad.xiaomi;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.lordavia.ad.adapter.BaseSplashAd;

public class SplashAd extends BaseSplashAd implements com.xiaomi.ad.SplashAdListener {

    public SplashAd(String splashAdUnitId) {
        super(splashAdUnitId);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // A new SDK splash object is created on each show call, so every call sends its own
        // request.
        com.xiaomi.ad.adView.SplashAd splashAd = new com.xiaomi.ad.adView.SplashAd(activity, container,  //加载SplashAD的activity和容器
                R.drawable.splash_ad_background, this);  //在广告请求失败的时候使用背景图代替
        splashAd.requestAd(splashAdUnitId);  //广告位id，请注意value值要设置为广告位ID，而不是AppKey
    }


    @Override
    public void onAdPresent() {
        // Set before notifying, so the listener already sees the ad as loaded.
        isAdLoaded = true;
        if (getSplashAdListener() != null) {
            getSplashAdListener().onAdLoaded();
        }
    }

    @Override
    public void onAdClick() {
        if (getSplashAdListener() != null) {
            getSplashAdListener().requestSkip();
        }
    }

    @Override
    public void onAdDismissed() {
        if (getSplashAdListener() != null) {
            getSplashAdListener().requestSkip();
        }
    }

    @Override
    public void onAdFailed(String s) {
        Log.d("XiaoMi SplashAd", "onAdFailed, message: " + s);
        if (getSplashAdListener() != null) {
            getSplashAdListener().onFailed(s);
        }
    }

}
