/*
 * Base controller for native ads: it holds the context, ad unit id, a loaded-view callback and a
 * weak reference to the container the ad renders into. Construction tags the holder "native" and
 * turns on lazy requests, so canWakeupAdRequest throttles reloads for 30 seconds after each render
 * timestamp. A null activity is accepted but leaves connectivityManager null. loadNativeAd records
 * the container, and getNativeAdContainer returns it later.
 */
package com.lordavia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 原生广告Controller基类
 */
public abstract class BaseNativeAd extends BaseThemeNativeAd implements INativeAd {

    /**
     * Weak, so this controller does not keep the container view alive; it reads as null once the
     * view is collected.
     */
    protected WeakReference<ViewGroup> nativeAdContainer;
    protected Context mContext;
    protected String nativeAdUnitId;
    protected INativeAd.OnNativeAdViewLoaded nativeAdViewLoaded;
    protected ConnectivityManager connectivityManager;
    private String mAdAppId;

    public BaseNativeAd(Activity activity, String adUnitId) {
        mContext = activity;
        nativeAdUnitId = adUnitId;
        setAdType("native");
        setUseLazyAdRequest(true);
        if (activity != null) {
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }


    public INativeAd.OnNativeAdViewLoaded getNativeAdViewLoaded() {
        return nativeAdViewLoaded;
    }


    /**
     * 异步加载广告
     * 广告加载成功后，就会渲染layout到mNativeAdContainer里面
     *
     * @param adContainer 被广告view替换的view
     */
    public void loadNativeAd(ViewGroup adContainer) throws Exception {
        // Rejects null before storing, so the reference always wraps a real view when set.
        if (adContainer == null)
            throw new Exception("mNativeAdContainer is null, you need setNativeAdContainer");
        nativeAdContainer = new WeakReference<>(adContainer);
    }

    /**
     * 返回广告容器，已被回收或未设置时返回null
     */
    protected ViewGroup getNativeAdContainer() {
        // Covers both the never-set case and the collected-view case with a single null result.
        if (nativeAdContainer == null || nativeAdContainer.get() == null)
            return null;
        return nativeAdContainer.get();
    }

    public void setAdAppId(String adAppId) {
        mAdAppId = adAppId;
    }

    public void destroy() {

    }

    public void resume() {

    }
}
