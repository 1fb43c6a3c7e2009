/*
 * Loads one vendor native ad into a caller-supplied container and fills a layout with its data.
 * loadNativeAd passes the container to the base class and creates the SDK ad at most once, with
 * this object as listener. onAdSuccess takes the first returned item, reuses or inflates the
 * layout, binds icon, logo, texts and click handling through AQuery, then reports the impression.
 * Errors are only logged. destroy releases the base-class state and then the SDK ad.
 */
package com.lordavia.ad.oppo;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.List;

public class NativeAd extends BaseNativeAd implements INativeAdListener {
    private com.oppo.mobad.api.ad.NativeAd mNativeAd;
    private INativeAdData nativeAdData;

    public NativeAd(Activity context, String nativeAdId) {
        super(context, nativeAdId);
        this.setAdName("oppo");
        this.setAdType("native");
    }

    @Override
    public void loadNativeAd(ViewGroup nativeAdContainer) throws Exception {
        super.loadNativeAd(nativeAdContainer);
        // A null container leaves mNativeAd null, so a later call can still create and load it.
        if (mNativeAd == null) {
            if (nativeAdContainer != null) {
                mNativeAd = new com.oppo.mobad.api.ad.NativeAd(nativeAdContainer.getContext(), nativeAdUnitId, this);
                mNativeAd.loadAd();
            }
        }
    }

    @Override
    public void onAdSuccess(List list) {
        // Only the first item is used. A null or empty list keeps any earlier nativeAdData, which
        // is then bound again.
        if (list != null && list.size() > 0) {
            nativeAdData = (INativeAdData) list.get(0);
        }
        if (nativeAdData != null && nativeAdData.isAdValid()) {
            View adView ;
            // On repeated success, child 0 is reused instead of stacking a second layout. This
            // assumes child 0 is the layout inflated here.
            if(getNativeAdContainer().getChildCount()==0){
                 // Inflating with attachToRoot false applies the container's layout params, and
                 // the explicit addView attaches the view once.
                 adView =  LayoutInflater.from(mContext).inflate(getAdLayoutResId(),getNativeAdContainer(),false);
                getNativeAdContainer().addView(adView);
            }else {
                 adView = getNativeAdContainer().getChildAt(0);
            }

            AQuery mAQuery = new AQuery(adView);
            if (nativeAdData.getIconFiles() != null && nativeAdData.getIconFiles().size() > 0) {
                INativeAdFile iNativeAdFile = nativeAdData.getIconFiles().get(0);
                // In AQuery's image call, the flags skip the memory cache and use the file cache.
                mAQuery.id(R.id.icon_iv).image(iNativeAdFile.getUrl(), false, true);
            }
            if (nativeAdData.getLogoFile() != null) {
                mAQuery.id(R.id.logo_iv).image(nativeAdData.getLogoFile().getUrl(), false, true);
            }

            // Null fields become empty strings, so a reused view shows no text left over from the
            // previous ad.
            mAQuery.id(R.id.title_tv).text(nativeAdData.getTitle() != null ? nativeAdData.getTitle() : "");
            mAQuery.id(R.id.desc_tv).text(nativeAdData.getDesc() != null ? nativeAdData.getDesc() : "");
            mAQuery.id(R.id.action_bn).text(nativeAdData.getClickBnText() != null ? nativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(nativeAdData!=null){
                        nativeAdData.onAdClick(v);
                    }
                }
            });
            // The impression is reported only after every field is bound to adView.
            nativeAdData.onAdShow(adView);
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.d("OppoQNativeAd", nativeAdError.getMsg());
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        Log.d("OppoQNativeAd", nativeAdError.getMsg());
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }

    }
}
