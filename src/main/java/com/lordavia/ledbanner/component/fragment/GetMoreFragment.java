/*
 * Builds the get more page: a title and up arrow on the action bar, button visibility chosen from
 * the market build flags, a native ad when ads are enabled, and registration of itself as
 * PaymentHelper's payment listener. Clicks route each button to a market page, a market search,
 * the app detail page, a payment login or a feedback mail through MarketHelper, AppCommentUtils
 * and PaymentHelper. The market variant is read from the MarketHelper singleton at each call.
 */
package com.lordavia.ledbanner.component.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.core.utils.AppCommentUtils;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.helper.MarketPaymentListener;
import com.lordavia.ledbanner.helper.PaymentHelper;

public class GetMoreFragment extends BaseFragment implements View.OnClickListener, MarketPaymentListener {
    public static final Fragment newInstance() {
        return new GetMoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_more;
    }

    @Nullable
    protected void initViews(Bundle savedInstanceState) {
        // This works because BaseFragment installs the toolbar before it calls initViews.
        getActionBar().setTitle(R.string.get_more);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        View btnDownloadDirectly = findView(R.id.btn_download_directly);
        View btnGetMoreApp = findView(R.id.btn_get_more_app);

        boolean isGoogle = MarketHelper.getInstance().isGoogleVersion();
        boolean isFree = MarketHelper.getInstance().isFreeVersion();

        // A Google free build shows both buttons, a Google paid build shows only the more apps
        // button, and any other market hides both; listeners are attached even to hidden buttons.
        if (isGoogle && isFree) {
            btnDownloadDirectly.setVisibility(View.VISIBLE);
            btnGetMoreApp.setVisibility(View.VISIBLE);
        } else if (isGoogle) {
            btnDownloadDirectly.setVisibility(View.GONE);
            btnGetMoreApp.setVisibility(View.VISIBLE);
        } else {
            btnDownloadDirectly.setVisibility(View.GONE);
            btnGetMoreApp.setVisibility(View.GONE);
        }

        btnDownloadDirectly.setOnClickListener(this);
        btnGetMoreApp.setOnClickListener(this);
        findView(R.id.btn_rate).setOnClickListener(this);
        findView(R.id.btn_feedback).setOnClickListener(this);

        // Facebook is tried first and Xiaomi second, both using the setting_page additional id and
        // native ad type 3; the default branch uses the plain native id and leaves the type unset.
        if (LordaViaAds.getInstance().isShowAd()) {
            ViewGroup adContainer = findView(R.id.ad_container);
            BaseNativeAd baseNativeAd;
            LordaViaAds lordaViaAds = LordaViaAds.getInstance();
            try {
                if (MarketHelper.getInstance().isUseFacebookAd()) {
                    String nativeListId = lordaViaAds.getAdUnits("facebook").getAdditionalId("setting_page");
                    baseNativeAd = lordaViaAds.getNativeAdShowcase("facebook", getActivity(), nativeListId);
                    baseNativeAd.setNativeAdType(3);
                } else if (MarketHelper.getInstance().isUseXiaoMiAd()) {
                    String nativeListId = lordaViaAds.getAdUnits("xiaomi").getAdditionalId("setting_page");
                    baseNativeAd = lordaViaAds.getNativeAd(getActivity(), nativeListId);
                    baseNativeAd.setNativeAdType(3);
                } else {
                    String nativeListId = lordaViaAds.getAdUnits().getNativeId();
                    baseNativeAd = lordaViaAds.getNativeAd(getActivity(), nativeListId);
                }
                // Theme 1 is applied whichever network was chosen.
                baseNativeAd.setAdTheme(1);
                baseNativeAd.loadNativeAd(adContainer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Registers this fragment with the PaymentHelper singleton as its MarketPaymentListener.
        PaymentHelper.getInstance().setPaymentListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_download_directly) {
            MarketHelper.getInstance().openMarket(getActivity(), "com.lordavia.ledbanner.pro");
        } else if (v.getId() == R.id.btn_get_more_app) {
            MarketHelper.getInstance().openMarketSearch(getActivity(), "M.T Player");
        } else if (v.getId() == R.id.btn_rate) {
            AppCommentUtils.gotoAppDetails(getActivity());
        } else if (v.getId() == R.id.btn_removeAd) {
            // Login is started only on Xiaomi builds; on other builds this click does nothing.
            if (MarketHelper.getInstance().isXiaoMiVersion()) {
                PaymentHelper.getInstance().login(getActivity());
            }
        } else if (v.getId() == R.id.btn_feedback) {
            // The address is followed by the localized mail and app name strings and fixed version
            // values, all passed straight to MarketHelper.
            MarketHelper.getInstance().sendFeedback(getActivity(), "feedback@mail.example",
                    getString(R.string.send_mail), getString(R.string.app_name), Integer.toString(10),
                    "1.09");
        }
    }

}
