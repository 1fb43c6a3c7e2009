/*
 * Home screen that opens MainFragment, records a start-up, and may add a banner ad whose pause,
 * resume and destroy follow the activity's. Back presses first pop fragment pages. With none left,
 * it shows an exit dialog carrying a native ad unit id chosen from the configured ad network.
 */
package com.lordavia.ledbanner.component;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.adapter.BaseBannerView;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.core.utils.AppCommentUtils;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.fragment.MainFragment;

public class MainActivity extends BaseEditActivity {

    private BaseBannerView baseBannerView;

    /**
     * Returning false keeps the system bars visible on this screen.
     */
    @Override
    protected boolean canFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(R.id.page_container, MainFragment.newInstance(), "MainFragment", false, false);
        }
        AppCommentUtils.updateStartUpTimes(this);

        // A banner is added when ads are enabled or when this is not the overseas build. Otherwise
        // baseBannerView stays null, which each lifecycle method checks before use.
        if (LordaViaAds.getInstance().isShowAd() || !MarketHelper.getInstance().isOverseaVersion()) {
            baseBannerView = LordaViaAds.getInstance().getBannerView(this);
            baseBannerView.load(LordaViaAds.getInstance().getAdUnits().getBannerId());
            ((LinearLayout) findViewById(R.id.banner_ad)).addView(baseBannerView);
        }

    }

    @Override
    protected void onDestroy() {
        if (baseBannerView != null) {
            baseBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The banner is paused when the activity stops and resumed in onResume, before the
        // superclass call in each case.
        if (baseBannerView != null) {
            baseBannerView.pause();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        if (baseBannerView != null) {
            baseBannerView.resume();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int stackSize = getSupportFragmentManager().getBackStackEntryCount();
            if (stackSize > 0) {
                backStack();
            } else {
                String nativeAdId;
                // The checks run in order, so the first match wins. Facebook is used only if the
                // build is also free; otherwise QQ, then Xiaomi, then the default native unit.
                if (MarketHelper.getInstance().isUseFacebookAd() && MarketHelper.getInstance().isFreeVersion())
                    nativeAdId = LordaViaAds.getInstance().getAdUnits("facebook").getAdditionalId("exit_menu");
                else if (MarketHelper.getInstance().isUseQQGTDAd())
                    nativeAdId = LordaViaAds.getInstance().getAdUnits("qq").getAdditionalId("exit_menu");
                else if (MarketHelper.getInstance().isUseXiaoMiAd())
                    nativeAdId = LordaViaAds.getInstance().getAdUnits("xiaomi").getAdditionalId("exit_menu");
                else
                    nativeAdId = LordaViaAds.getInstance().getAdUnits().getNativeId();
                AppCommentUtils.showBottomExitDialog(this, nativeAdId);
            }
        } else {
            // Other keys get default handling. A back press is consumed by returning true on both
            // branches, so the activity is not finished here.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
