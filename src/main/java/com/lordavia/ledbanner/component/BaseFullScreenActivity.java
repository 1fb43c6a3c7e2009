/*
 * Keeps activities in immersive mode. A handler posts a runnable that sets the hide flags on the
 * root container, first shortly after creation and again whenever the system reports the bars as
 * visible. Subclasses opt out through canFullScreen.
 */
package com.lordavia.ledbanner.component;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.lordavia.ledbanner.R;

/**
 * Activity that hides the system UI (status bar and navigation bar) and
 * hides it again whenever it becomes visible.
 */
public abstract class BaseFullScreenActivity extends BaseAppCompatActivity {

    private View mContentView;
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    };
    private final Handler mHideHandler = new Handler();

    /**
     * Checked in both onCreate and onPostCreate; returning false skips the visibility listener and
     * the initial hide.
     */
    protected boolean canFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain root_container; it is both the view whose flags are set and the
        // interstitial ad container.
        mContentView = findView(R.id.root_container);
        if (canFullScreen()) {
            mContentView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // A cleared FULLSCREEN bit means the bars were revealed, so they are hidden
                    // again after 100 ms.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        delayedHide(100);
                    }
                }
            });
        }
    }

    @Override
    protected RelativeLayout getInterstitialAdContainer() {
        return (RelativeLayout) mContentView;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (canFullScreen()) {
            delayedHide(100);
        }
    }

    protected void delayedHide(int delayMillis) {
        // Removing any pending run first makes rapid calls collapse into one hide, timed from the
        // last call.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }
}
