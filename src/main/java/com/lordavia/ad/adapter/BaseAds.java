package com.lordavia.ad.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * 所有广告组件适配器的基础类
 * 首先创建一个子类，定义平台类型，比如Admob、百度，以下称其平台广告组件供应商
 * 然后根据需要，对应实现子类，插页广告类、原生广告、横幅广告等
 */
public abstract class BaseAds {

    /**
     * 初始化广告
     *
     * @param context       上下文
     * @param applicationId 应用ID
     */
    public abstract void initialize(Context context, String applicationId);

    /**
     * 插页广告
     *
     * @param activity
     * @param adUnitId
     * @return
     */
    public abstract BaseInterstitialAd getInterstitialAd(Activity activity, String adUnitId);

    /**
     * 横幅广告
     */
    public abstract BaseBannerView getBannerView(Context context);

    /**
     * 原生广告
     */
    public abstract BaseNativeAd getNativeAd(Activity activity, String adUnitId);

    /**
     * 原生广告--广告橱窗
     */
    public BaseNativeAd getNativeAdShowcase(Activity activity, String adUnitId) {
        // By default the showcase reuses the plain native ad. Override this only for platforms
        // that have a separate showcase format.
        return getNativeAd(activity, adUnitId);
    }

    /**
     * 开屏广告
     */
    public abstract BaseSplashAd getSplashAd(String adUnitId);

}
