/*
 * Base activity that decides, as the app comes back into view, whether to show a rate dialog or an
 * interstitial ad, using flags kept on AdBaseApplication. onStop asks canMarkAsBackground whether
 * another package now owns the top task. If one does, the app is marked as in background;
 * otherwise the stop is recorded and any pending delayed popup is cancelled. onStart then shows a
 * popup at once after a return from background, unless the other app has a camera activity, or
 * schedules one after 1.5 seconds after an in-app stop. When onActivityResult has flagged a
 * result, the next onStart resets the shared flags and shows nothing.
 */
package com.lordavia.core.component;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lordavia.ad.AdUnits;
import com.lordavia.ad.LordaViaAds;
import com.lordavia.core.AdBaseApplication;
import com.lordavia.core.utils.AppCommentUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public abstract class AdBaseActivity extends AppCompatActivity {
    /**
     * Uses the main looper, so the delayed popup runs on the UI thread and onStop can remove it
     * with the same handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DelayPopupRunnable delayPopupRunnable;
    private boolean isActivityResultBack = false;
    /**
     * Holds the package names of apps with an ACTION_IMAGE_CAPTURE activity. It is filled on the
     * first camera check and reused for the rest of this activity's life.
     */
    private Set<String> mCameraComponentNames = null;
    /**
     * Package of the top task's top activity, as last seen by canMarkAsBackground; it stays null
     * until that lookup succeeds.
     */
    private String mLastTopComponentName;

    // Logging hook, does nothing
    private void log(String msg)
    {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only apps built on AdBaseApplication take part; with any other Application subclass,
        // onStop does nothing more.
        if (getApplication() instanceof AdBaseApplication) {
            AdBaseApplication adBaseApplication = (AdBaseApplication) this.getApplication();
            if (adBaseApplication.isShowInterstitialWhenSwitch()){
                boolean planA = canMarkAsBackground();
                if (planA) {
                    log("canMarkAsBackground and entry background ");

                    adBaseApplication.entryBackground();
                } else if(adBaseApplication.hasActivityEverStarted()){
                        log("planB last topMostActivityStopped try to reset delay runnable");
                        adBaseApplication.visibleActivityStopped();
                        if (delayPopupRunnable != null) {
                            mHandler.removeCallbacks(delayPopupRunnable);
                            delayPopupRunnable = null;
                        }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getApplication() instanceof AdBaseApplication) {
            boolean planA = false,
                    planB = false;
            AdBaseApplication baseApp = (AdBaseApplication) this.getApplication();
            // Marked started first because popupSomething checks this flag before it shows
            // anything.
            baseApp.visibleActivityStarted();
            planB = baseApp.hasActivityEverStopped();
            if (baseApp.isEntryBackground()){
                baseApp.entryForeground();
                planA = true;
            }

            // After a result the shared flags are cleared, including any background mark, so no
            // popup follows.
            if (isActivityResultBack) {
                baseApp.reset();
            }else {
                if(planA){
                    log("planA entry foreground");
                    // If the package that last held the top task has a camera-capture activity,
                    // nothing is shown.
                    if(!checkIsCameraActivity())
                        popupSomething();
                } else if(planB) {
                    // An interstitial requested while the user was away counts as the popup for
                    // this return; clearing the flag lets the next return be judged afresh.
                    if (baseApp.isInterstitialAdRequested()) {
                        log("planB isInterstitialAdRequested : true ");

                        baseApp.setInterstitialAdRequested(false);
                    } else {
                        log("planB try to delay popup rate or ad ");

                        if (delayPopupRunnable != null)
                            mHandler.removeCallbacks(delayPopupRunnable);
                        // Replacing any pending runnable keeps at most one delayed popup queued;
                        // it fires after 1500 ms unless onStop removes it first.
                        delayPopupRunnable =  new DelayPopupRunnable();
                        mHandler.postDelayed(delayPopupRunnable, 1500);
                    }
                }
            }

            // Cleared on every start, so only the first start after a result is affected.
            isActivityResultBack = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isActivityResultBack = true;
    }

    private void popupSomething(){
        AdBaseApplication adBaseApplication = (AdBaseApplication) this.getApplication();
        // Checked again because the delayed runnable can fire after the activity has stopped.
        if(!adBaseApplication.hasActivityEverStarted()) {
            log("show RateDialog or show interstitial Ad canceled because activity stopped ");
        } else {
            log("show RateDialog or show interstitial Ad");
            // nextInt(2) yields 0 or 1 with equal odds. A 0 shows the rate dialog unless the user
            // has already commented, so about half of all returns go to the interstitial, or every
            // return once the user has commented.
            int screenType = new Random().nextInt(2);
            if (screenType == 0 && !AppCommentUtils.isCommented(this)) {
                showRateDialog();
            } else {
                showInterstitialAd();
            }
        }
    }

    protected void showRateDialog() {
        AppCommentUtils.checkShowMiddleRateDlg(new WeakReference<Context>(this));
    }

    /**
     * Subclasses may override this to supply a layout for the interstitial; this default passes
     * null to forceShowInterstitialAd.
     */
    protected RelativeLayout getInterstitialAdContainer() {
        return null;
    }

    protected void showInterstitialAd() {
        boolean canShowInterstitialAd = false;
        // Only the admob unit is checked; with no unit or an empty interstitial id, the rate
        // dialog is shown instead.
        AdUnits adUnits = LordaViaAds.getInstance().getAdUnits("admob");
            if (adUnits != null && !TextUtils.isEmpty(adUnits.getInterstitialId()))
                canShowInterstitialAd = true;

        if (canShowInterstitialAd) {
            LordaViaAds.getInstance().forceShowInterstitialAd(this, getInterstitialAdContainer());
        } else {
            showRateDialog();
        }
    }

    private boolean checkIsCameraActivity() {
        if (mCameraComponentNames == null){
            mCameraComponentNames = new HashSet<String>();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // GET_RESOLVED_FILTER makes each ResolveInfo carry its matching filter, which the loop
            // needs to confirm the capture action.
            List<ResolveInfo> infos = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.GET_RESOLVED_FILTER);
            for (ResolveInfo info : infos) {
                ActivityInfo activityInfo = info.activityInfo;
                IntentFilter intentFilter = info.filter;
                if (intentFilter != null &&
                        intentFilter.hasAction(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    String activityPackageName = activityInfo.packageName;
                    // Stores the package rather than the activity class because
                    // mLastTopComponentName also holds a package name.
                    mCameraComponentNames.add(activityPackageName);
                }
            }
        }
        // Returns false while no top-task lookup has succeeded.
        return null != mLastTopComponentName && mCameraComponentNames.contains(mLastTopComponentName);
    }

    /**
     * Checks whether the top task belongs to another package.
     * @return
     */
    protected boolean canMarkAsBackground() {
        // Asks only for the top running task. A missing service, a SecurityException or an empty
        // list leaves the result false, so onStop treats the stop as an in-app stop.
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = null;
        if (am != null){
            try {
                runningTaskInfos = am.getRunningTasks(1);
            } catch (SecurityException e){
                e.printStackTrace();
            }
        }
        if(runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            mLastTopComponentName = cn.getPackageName();
            // If the top task's package differs from this app's package, the app counts as
            // backgrounded; the same package means one of the app's own activities is on top.
            isBackground = !mLastTopComponentName.equals(getPackageName());
        }
        return isBackground;
    }

    private final class DelayPopupRunnable implements Runnable {
        @Override
        public void run() {
            // Guards the cast inside popupSomething, since this runs later from the handler.
            if(getApplication() != null && getApplication() instanceof AdBaseApplication) {
                popupSomething();
            }
        }
    }
}
