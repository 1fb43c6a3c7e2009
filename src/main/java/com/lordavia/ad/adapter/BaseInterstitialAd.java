/*
 * Base class for interstitial ads: it stores the activity and ad unit id, tags its AdHolder as
 * "interstitial", and fetches a ConnectivityManager from the activity, so the activity must not be
 * null. Listener handling comes from BaseSpaceAd.
 */
package com.lordavia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RelativeLayout;

import com.lordavia.ad.AdHolder;

public abstract class BaseInterstitialAd extends BaseSpaceAd implements IInterstitialAd {

    protected Activity mActivity;
    protected String mAdUnitId;
    protected ConnectivityManager connectivityManager;
    private String mAdAppId;

    public BaseInterstitialAd(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
        setAdType("interstitial");
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Ignores the container and delegates to the subclass's show().
     */
    public void show(RelativeLayout container) {
        show();
    }

    public void setAdAppId(String adAppId) {
        mAdAppId = adAppId;
    }

    public void destroy() {
    }

    /**
     * Empty implementations of all three callbacks, so callers override only the ones they need.
     */
    public static abstract class OnInterstitialAdLoaded implements BaseAdListener {
        @Override
        public void onBaseAdLoaded(AdHolder adHolder) {

        }

        @Override
        public void onBaseAdError(AdHolder adHolder) {

        }

        @Override
        public void onBaseAdExposed(AdHolder adHolder) {

        }
    }
}
