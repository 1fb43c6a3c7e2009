/*
 * Banner that delegates loading and display to the Xiaomi SDK BannerAd, which is attached to this
 * view. load resets the loaded flag, records the request time in whole seconds, and creates the
 * BannerAd on first use or after destroy. The BannerAd's listener turns the SDK event stream into
 * the base class's loaded and exposed callbacks. resume uses the flag and the timestamp to rebuild
 * the ad when loading has stalled.
 */
package com.lordavia.ad.xiaomi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.lordavia.ad.adapter.BaseBannerView;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.common.pojo.AdEvent;

public class BannerView extends BaseBannerView {
    private BannerAd mBannerAd;
    private String mBannerId;
    /**
     * Set only by the event with type 0, and read by resume.
     */
    private boolean mLoaded = false;
    /**
     * Stored in seconds, not milliseconds, to match the check in resume.
     */
    private long mAdRequestStart = 0;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void load(String adUnitId) {
        mBannerId = adUnitId;
        mLoaded = false;
        mAdRequestStart = System.currentTimeMillis() / 1000;
        // The listener is registered only when the BannerAd is created, so repeated loads reuse
        // it.
        if (mBannerAd == null) {
            mBannerAd = new BannerAd(getContext(), this, new BannerAd.BannerListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    Log.d("Xiaomi BannerView", adEvent.mType + " " + adEvent.name());
                    if (adEvent.mType == 12) {
                        // Hides the whole parent view, so any surrounding layout collapses along
                        // with this banner.
                        ViewParent parent = getParent();
                        if (parent != null) {
                            ((View) parent).setVisibility(GONE);
                        }
                    } else if (adEvent.mType == 0) {
                        mLoaded = true;
                        onAdCallbackLoaded();
                        onAdCallbackExposed();
                    }
                }
            });
        }
        try {
            mBannerAd.show(adUnitId);
        } catch (Exception e) {
            Log.e("Xiaomi BannerView", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void resume() {
        // retry when the ad has not loaded within 10 seconds
        if (!mLoaded && System.currentTimeMillis() / 1000 - mAdRequestStart > 10) {
            // destroy sets mBannerAd to null, which forces load to build a fresh one. For example,
            // with a request at 100 s, a resume at 111 s retries, while a resume at 110 s does
            // not.
            destroy();
            load(mBannerId);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (mBannerAd != null) {
            mBannerAd.recycle();
            mBannerAd = null;
        }
    }
}
