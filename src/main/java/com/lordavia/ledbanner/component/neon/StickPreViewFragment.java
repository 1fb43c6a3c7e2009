/*
 * Plays a NeonStyle full screen, taking it from the activity's "neon_stick" intent extra as sent
 * by StickEditorFragment. The requested orientation follows the aspect of the first path's inner
 * shape. The view box is set from the screen size rather than a measure callback. If the extra is
 * missing or has no paths, nothing is set up, and the lifecycle hooks see a null view and do
 * nothing.
 */
package com.lordavia.ledbanner.component.neon;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.fragment.BaseFragment;
import com.lordavia.ledbanner.scroller.BaseShape;
import com.lordavia.ledbanner.scroller.neon.NeonStyle;
import com.lordavia.ledbanner.scroller.neon.StickView;
import com.lordavia.ad.utils.ScreenUtils;

public class StickPreViewFragment extends BaseFragment {
    private StickView mStickView;

    public static Fragment newInstance(){
        return new StickPreViewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stick_fullscreen;
    }

    @Nullable
    @Override
    protected void initViews(Bundle savedInstanceState) {
        NeonStyle neonStyle = getActivity().getIntent().getParcelableExtra("neon_stick");
        if(neonStyle != null && neonStyle.getNeonPaths() != null) {
            mStickView = findView(R.id.stickView1);
            // Only the first path decides orientation. For example, an inner shape 300 wide and
            // 500 high gives portrait; equal sides also give portrait.
            BaseShape shape = neonStyle.getNeonPaths().get(0).getInnerShape();
            if(shape.getWidth() > shape.getHeight()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mStickView.setNeonStyle(neonStyle);
            // Screen dimensions are used directly, so the style is laid out before the view itself
            // is measured.
            mStickView.setViewBox(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
            mStickView.setDrawMargin(200);
            mStickView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when no usable style arrived, in which case there is nothing to resume or pause.
        if(mStickView != null) {
            mStickView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mStickView != null) {
            mStickView.pause();
        }
    }
}
