/*
 * Native list adapter placeholder that only passes the activity and unit id to
 * BaseNativeAdListAdapter.
 */
package com.lordavia.ad;

import android.app.Activity;

import com.lordavia.ad.adapter.BaseNativeAdListAdapter;

/**
 * 无广告的实现，避免空对象报错
 */

public class SimpleNativeListAdapter extends BaseNativeAdListAdapter {

    public SimpleNativeListAdapter(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }
}
