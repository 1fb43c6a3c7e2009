/*
 * Bridges the vendor splash ad to the base class's splash listener. show builds request parameters
 * and constructs the SDK splash with this object as listener. The SDK callbacks are mapped as
 * follows: show reports onAdLoaded, failure reports onFailed, and both dismissal and click call
 * requestSkip. Each callback does nothing when no listener is set.
 */
package com.lordavia.ad.oppo;

import android.app.Activity;
import android.view.ViewGroup;

import com.lordavia.ad.adapter.BaseSplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class SplashAd extends BaseSplashAd implements ISplashAdListener {

    private com.oppo.mobad.api.ad.SplashAd mSplashAd ;
    public SplashAd(String splashAdUnitId) {
        super(splashAdUnitId);
    }

    @Override
    public void show(Activity context, ViewGroup container) {
        // Any exception, including a missing string resource, is reported through onFailed with
        // the exception's message, which may be null.
        try {
            // Sets a fetch timeout of 3000, and takes the title and description from the app's
            // string resources.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(3000)
                    .setTitle(context.getString(R.string.splash_app_title))
                    .setDesc(context.getString(R.string.splash_app_desc))
                    .build();
            mSplashAd = new com.oppo.mobad.api.ad.SplashAd(context, splashAdUnitId, this, splashAdParams);
        } catch (Exception e) {
            if(getSplashAdListener()!=null){
                getSplashAdListener().onFailed(e.getMessage());
            }
        }
    }

    @Override
    public void onAdDismissed() {
        if(getSplashAdListener()!=null){
            getSplashAdListener().requestSkip();
        }
    }

    @Override
    public void onAdShow() {
        if(getSplashAdListener()!=null){
            getSplashAdListener().onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String s) {
        if(getSplashAdListener()!=null){
            getSplashAdListener().onFailed(s);
        }
    }

    /**
     * A click is handled like a dismissal, so the host moves past the splash screen.
     */
    @Override
    public void onAdClick() {
        if(getSplashAdListener()!=null){
            getSplashAdListener().requestSkip();
        }
    }
}
