/*
 * Holds app-wide flags that AdBaseActivity reads and writes on activity start and stop to decide
 * whether to show an interstitial ad or a rate dialog when the user returns. onCreate registers a
 * listener with LordaViaAds so that any interstitial request sets a flag, and the next activity
 * start then skips its own popup. entryBackground and visibleActivityStopped store the current
 * time in whole seconds in resumeTimeDuration. reset clears the started, background, stopped and
 * requested flags but leaves showInterstitialWhenSwitch as it is.
 */
package com.lordavia.core;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.lordavia.ad.LordaViaAds;

public class AdBaseApplication extends MultiDexApplication {
    /**
     * AdBaseActivity checks this in onStop; when it is false, no background or stop state is
     * recorded there.
     */
    private boolean showInterstitialWhenSwitch = true;
    private boolean isInterstitialAdRequested = false;
    private boolean isAppBackground = false;
    private boolean activityStarted = false;
    private long resumeTimeDuration = 0;
    private boolean activityEverStopped = false;

    @Override
    public void onCreate() {
        super.onCreate();
        LordaViaAds.getInstance().setInterstitialAdRequestListener(new LordaViaAds.OnInterstitialAdRequestListener() {
            @Override
            public void onRequested() {
                // AdBaseActivity onStart consumes this flag: it clears it and skips its delayed
                // popup for that one return.
                isInterstitialAdRequested = true;
            }
        });
    }

    public boolean isShowInterstitialWhenSwitch()
    {
        return showInterstitialWhenSwitch;
    }

    public void setShowInterstitialWhenSwitch(boolean showInterstitialWhenSwitch)
    {
        this.showInterstitialWhenSwitch = showInterstitialWhenSwitch;
    }

    public boolean isInterstitialAdRequested() {
        return this.isInterstitialAdRequested;
    }

    public void setInterstitialAdRequested(boolean interstitialAdRequested) {
        this.isInterstitialAdRequested = interstitialAdRequested;
    }

    public void entryBackground() {
        isAppBackground = true;
        resumeTimeDuration = System.currentTimeMillis()/1000;
    }

    public boolean isEntryBackground() {
        return this.isAppBackground;
    }

    public void entryForeground() {
        isAppBackground = false;
    }

    public void visibleActivityStarted() {
        activityStarted = true;
    }

    public void visibleActivityStopped() {
        activityStarted = false;
        activityEverStopped = true;
        resumeTimeDuration = System.currentTimeMillis()/1000;
    }

    /**
     * Returns whether a visible activity is marked as started right now, not whether one ever
     * started; visibleActivityStopped and reset set it back to false.
     */
    public boolean hasActivityEverStarted() {
        return activityStarted;
    }

    public boolean hasActivityEverStopped() {
        return activityEverStopped;
    }

    public void reset() {
        Log.d("AdBaseActivity app", "ad base application reset- skip for some activity");
        activityStarted = false;
        isAppBackground = false;
        activityEverStopped = false;
        isInterstitialAdRequested = false;
    }
}
