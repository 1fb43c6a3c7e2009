/*
 * Factory that initializes the Xiaomi ad SDK and hands out this module's ad implementations behind
 * the base adapter types.
 */
package com.lordavia.ad.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.lordavia.ad.adapter.BaseAds;
import com.lordavia.ad.adapter.BaseBannerView;
import com.lordavia.ad.adapter.BaseInterstitialAd;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.ad.adapter.BaseSplashAd;
import com.xiaomi.ad.AdSdk;

public class XiaoMiAds extends BaseAds {

    @Override
    public void initialize(Context context, String applicationId) {
        AdSdk.initialize(context, applicationId);
    }

    @Override
    public BaseBannerView getBannerView(Context context) {
        // API 19 and up gets the SDK banner in BannerView. Older devices get BannerNativeView,
        // which renders a native ad as a banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new BannerView(context);
        } else {
            return new BannerNativeView(context);
        }
    }

    @Override
    public BaseInterstitialAd getInterstitialAd(Activity activity, String adUnitId) {
        return new InterstitialAd(activity, adUnitId);
    }

    @Override
    public BaseNativeAd getNativeAd(Activity activity, String adUnitId) {
        return new NativeAd(activity, adUnitId);
    }

    @Override
    public BaseNativeAd getNativeAdShowcase(Activity activity, String nativeAdUnitId) {
        NativeAd nativeAd = new NativeAd(activity, nativeAdUnitId);
        // Type 3 is not 2, so NativeAd.requestPicAd picks the middle layout for the showcase ad.
        nativeAd.setNativeAdType(3);
        return nativeAd;
    }

    @Override
    public BaseSplashAd getSplashAd(String adUnitId) {
        return new SplashAd(adUnitId);
    }

}
