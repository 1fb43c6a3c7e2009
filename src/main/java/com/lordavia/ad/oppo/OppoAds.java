/*
 * Entry point for this ad network. initialize sets up the SDK's MobAdManager singleton with the
 * application id. Each factory method returns a new adapter from this package for the banner,
 * interstitial, native or splash format.
 */
package com.lordavia.ad.oppo;

import android.app.Activity;
import android.content.Context;

import com.lordavia.ad.adapter.BaseAds;
import com.lordavia.ad.adapter.BaseBannerView;
import com.lordavia.ad.adapter.BaseInterstitialAd;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.ad.adapter.BaseSplashAd;
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;

public class OppoAds extends BaseAds {

    @Override
    public void initialize(Context context, String adApplicationId) {
        // isDebug is a constant, so every initialization passes true to setDebug.
        boolean isDebug = true;
        InitParams initParams = new InitParams.Builder()
                .setDebug(isDebug)
                .build();
        MobAdManager.getInstance().init(context, adApplicationId, initParams);
    }

    @Override
    public BaseBannerView getBannerView(Context context) {
        // Takes any Context. The banner itself loads only if that context unwraps to an Activity.
        return new BannerView(context);
    }

    @Override
    public BaseInterstitialAd getInterstitialAd(Activity activity, String interstitialAdId) {
        return new InterstitialAd(activity, interstitialAdId);
    }

    @Override
    public BaseNativeAd getNativeAd(Activity context, String nativeAdId) {
        return new NativeAd(context, nativeAdId);
    }

    @Override
    public BaseSplashAd getSplashAd(String splashAdId) {
        return new SplashAd(splashAdId);
    }
}
