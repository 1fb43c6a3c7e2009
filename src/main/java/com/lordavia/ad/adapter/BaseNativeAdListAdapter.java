/*
 * Base for native ads shown inside a list adapter: it stores the context, placement id and a
 * loaded-view callback, and tags the AdHolder "native". Unlike BaseNativeAd, it leaves lazy
 * requests off, so canWakeupAdRequest returns true unless a subclass enables them. A null activity
 * is accepted but leaves connectivityManager null.
 */
package com.lordavia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 集成在BaseAdapter中的原生广告，首先直接继承BaseAdapter即可
 * getCount乘以系数
 * 然后在getView中判断，显示广告或其他item的layout
 * 接着在setNativeAdListener中，监听到广告加载成功，就刷新notifyDataSetChanged即可
 */
public abstract class BaseNativeAdListAdapter extends BaseThemeNativeAd implements INativeAdListAdapter {

    protected Context mContext;
    protected INativeAd.OnNativeAdViewLoaded onNativeAdViewLoaded;
    protected String nativeAdId;
    protected ConnectivityManager connectivityManager;
    private int adItemInterval = 10;        //广告每隔数量


    /**
     * @param activity
     * @param adId     广告的placement id
     */
    public BaseNativeAdListAdapter(Activity activity, String adId) {
        mContext = activity;
        nativeAdId = adId;
        setAdType("native");
        if (activity != null) {
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public INativeAd.OnNativeAdViewLoaded getOnNativeAdViewLoaded() {
        return onNativeAdViewLoaded;
    }


    public void destroy() {

    }
}
