/*
 * Creates a vendor native ad request in the constructor, with this object as listener, and stores
 * the whole list of ad items returned on success. The failure callbacks ignore errors.
 */
package com.lordavia.ad.oppo;

import android.app.Activity;

import com.lordavia.ad.adapter.BaseNativeAdListAdapter;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.List;

public class NativeAdListAdapter extends BaseNativeAdListAdapter implements INativeAdListener {

    private com.oppo.mobad.api.ad.NativeAd mNativeAd;
    private List<INativeAdData> nativeAdDatas;

    public NativeAdListAdapter(Activity context, String nativeAdId) {
        super(context, nativeAdId);
        this.setAdName("oppo");
        this.setAdType("native");
        mNativeAd = new com.oppo.mobad.api.ad.NativeAd(context, nativeAdId, this);
    }

    @Override
    public void onAdSuccess(List list) {
        // A null or empty result keeps the previous list. The raw List is assigned to
        // List<INativeAdData> without checking element types.
        if (list != null && list.size() > 0) {
            nativeAdDatas = list;
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {

    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {

    }
}
