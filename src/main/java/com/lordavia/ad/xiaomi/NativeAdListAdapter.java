/*
 * List adapter that stores the native ads returned by the Xiaomi SDK and notifies the loaded
 * listener. The constructor fixes the ad type to 2.
 */
package com.lordavia.ad.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.lordavia.ad.adapter.BaseNativeAdListAdapter;
import com.xiaomi.ad.NativeAdInfoIndex;
import com.xiaomi.ad.NativeAdListener;
import com.xiaomi.ad.adView.CustomNewsFeedAd;
import com.xiaomi.ad.common.pojo.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAdListAdapter extends BaseNativeAdListAdapter implements NativeAdListener {
    private CustomNewsFeedAd customNewsFeedAd = null;
    private int nativeAdContainerWidth = 0;
    private int requestAdNum = 0;
    private ArrayList<NativeAdInfoIndex> mStuffList;

    public NativeAdListAdapter(Activity context, String nativeAdUnitId) {
        super(context, nativeAdUnitId);
        nativeAdType = 2;
    }

    @Override
    public void onNativeInfoFail(AdError adError) {
        // A failure is only logged; the loaded listener is not notified.
        Log.e("XiaoMi NativeAdList", "native info e : " + adError);
    }

    @Override
    public void onNativeInfoSuccess(List<NativeAdInfoIndex> list) {
        // Replaces any earlier batch with a copy of the new list, then reports onLoaded with -1
        // rather than a position.
        mStuffList = new ArrayList<>();
        mStuffList.addAll(list);
        if (getOnNativeAdViewLoaded() != null) {
            getOnNativeAdViewLoaded().onLoaded(-1);
        }
    }
}
