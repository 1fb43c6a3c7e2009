/*
 * Base for splash ads: it stores the ad unit id, tags the holder "splash", and keeps a single
 * SplashAdListener apart from the BaseSpaceAd listener list. isAdLoaded starts false and is
 * reported through isAdLoaded().
 */
package com.lordavia.ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BaseSplashAd extends BaseThemeAd {
    protected String splashAdUnitId;
    protected boolean isAdLoaded = false;
    /**
     * Fifteen seconds, in milliseconds.
     */
    protected long mTickms = 15000;
    private String mAdAppId;
    protected SplashAdListener splashAdListener;

    public BaseSplashAd(String adUnitId) {
        splashAdUnitId = adUnitId;
        setAdType("splash");
    }

    protected SplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    /**
     * 显示广告
     */
    public abstract void show(Activity activity, ViewGroup container);

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void setAdAppId(String adAppId) {
        mAdAppId = adAppId;
    }

    public interface SplashAdListener {
        /**
         * 关闭广告
         */
        void requestSkip();

        /**
         * 广告加载成功
         */
        void onAdLoaded();

        /**
         * 广告加载失败，原因
         */
        void onFailed(String reason);
    }
}
