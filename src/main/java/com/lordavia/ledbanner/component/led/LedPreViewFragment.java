/*
 * Shows a saved LED style full screen. initViews reads the LedStyle parcelled under "led_style" in
 * the hosting activity's intent and starts the LedView with it. onResume and onPause resume and
 * pause the animation, guarded in case the view is not yet bound.
 */
package com.lordavia.ledbanner.component.led;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.fragment.BaseFragment;
import com.lordavia.ledbanner.scroller.led.LedStyle;
import com.lordavia.ledbanner.scroller.led.LedView;

public class LedPreViewFragment extends BaseFragment {
    private LedView mLedView;

    /**
     * 创建这个片段的新实例。
     */
    public static Fragment newInstance() {
        return new LedPreViewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_led_fullscreen;
    }

    @Nullable
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The style is read from the activity's intent, not from fragment arguments.
        LedStyle ledStyle = getActivity().getIntent().getParcelableExtra("led_style");
        mLedView = findView(R.id.ledView1);
        mLedView.start(ledStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLedView != null) {
            mLedView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLedView != null) {
            mLedView.pause();
        }
    }
}
