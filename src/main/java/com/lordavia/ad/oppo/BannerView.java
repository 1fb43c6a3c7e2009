/*
 * Wraps a vendor banner ad in a view. load finds the hosting Activity, then builds the SDK banner
 * once, registers itself as the listener, adds the banner's view as a child and starts loading.
 * destroy releases the SDK banner. mBannerAd is never cleared, so once it is built, later load
 * calls do nothing. Of the callbacks, only failure and click do anything, and they just log.
 */
package com.lordavia.ad.oppo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lordavia.ad.adapter.BaseBannerView;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.listener.IBannerAdListener;

public class BannerView extends BaseBannerView implements IBannerAdListener {
    private BannerAd mBannerAd;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks the getBaseContext chain until it finds an Activity. It returns null once the chain
     * reaches a context that is not a ContextWrapper.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper){
            if(context instanceof Activity){
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    @Override
    public void load(String adUnitId) {
        Activity activity = getActivity();
        // Both guards fail silently: a second load, or a view not hosted in an Activity, does
        // nothing.
        if (mBannerAd == null && activity != null) {
            // SDK exceptions are printed and swallowed. If the constructor throws, mBannerAd stays
            // null and a later load can try again.
            try {
                mBannerAd = new BannerAd(activity,adUnitId);
                mBannerAd.setAdListener(this);
                View adView = mBannerAd.getAdView();
                // The view is added before loadAd, so the SDK renders into a view that is already
                // attached.
                if(adView!=null){
                    addView(adView);
                }
                mBannerAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if(mBannerAd!=null){
            mBannerAd.destroyAd();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(String errMsg) {
        Log.d("Oppo BannerView", "onAdFailed:errMsg="+(errMsg==null?"":errMsg));
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdClick() {
        Log.d("Oppo BannerView", "onAdClick");
    }

    @Override
    public void onAdClose() {

    }
}
