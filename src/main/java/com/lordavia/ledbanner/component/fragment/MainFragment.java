/*
 * Drives the home screen: initViews sets up the more, ad and help buttons, makes the app bar
 * transparent, wires the editor buttons, and on Facebook ad builds loads a native ad into
 * ad_container. The ad object is kept in a field so onResume and onDestroy can resume and destroy
 * it. Clicks call back to the host through AppFragmentListener to open the more page or a tagged
 * editor fragment, start NeonActivity with a slide transition, open a help video, or force an
 * interstitial ad.
 */
package com.lordavia.ledbanner.component.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.core.helper.MarketHelper;
import com.lordavia.ledbanner.R;
import com.lordavia.ledbanner.component.NeonActivity;
import com.lordavia.ledbanner.component.led.LedEditorFragment;
import com.lordavia.ledbanner.component.neon.StickEditorFragment;

public class MainFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Null unless the Facebook branch in initViews got far enough to create an ad; the lifecycle
	 * callbacks check for null.
	 */
	private BaseNativeAd mBaseNativeAd;

	public static Fragment newInstance() {
		return new MainFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main;
	}

	@Nullable
	protected void initViews(Bundle savedInstanceState) {
		setUpButtons(false);
		// Relies on fragment_main containing app_bar_layout, which setAppBarTranslucent
		// dereferences.
		setAppBarTranslucent();
		findView(R.id.btn_sticker).setOnClickListener(this);
		findView(R.id.btn_led).setOnClickListener(this);
		findView(R.id.btn_neon).setOnClickListener(this);
		View btnHelper = findView(R.id.btn_help);
		btnHelper.setOnClickListener(this);
		// The help button is shown only on oversea builds.
		if(MarketHelper.getInstance().isOverseaVersion()) {
			btnHelper.setVisibility(View.VISIBLE);
		} else {
			btnHelper.setVisibility(View.GONE);
		}
		if(MarketHelper.getInstance().isUseFacebookAd()) {
			ViewGroup adContainer = findView(R.id.ad_container);
			// If the layout has no ad container, no ad object is created and the field stays null.
			if(adContainer != null) {
				try {
					String facebookNativeId = LordaViaAds.getInstance().getAdUnits("facebook").getAdditionalId("setting_page");
					mBaseNativeAd = LordaViaAds.getInstance().getNativeAd("facebook", getActivity(), facebookNativeId);
					mBaseNativeAd.setAdTheme(1);
					// Uses the same setting_page unit and theme as the get more page, but native
					// ad type 2.
					mBaseNativeAd.setNativeAdType(2);
					mBaseNativeAd.loadNativeAd(adContainer);
				} catch (Exception ex) {
					// If the exception comes after getNativeAd returned, the field stays set and
					// the lifecycle calls still reach that ad.
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mBaseNativeAd != null) {
			mBaseNativeAd.resume();
		}
	}

	@Override
	public void onDestroy() {
		// The ad is destroyed before the fragment's own teardown in super.onDestroy.
		if(mBaseNativeAd != null) {
			mBaseNativeAd.destroy();
		}
		super.onDestroy();
	}

	private void setUpButtons(boolean isAdRemoved) {
		// btn_more and btn_ad are used without null checks, so the layout must contain both;
		// btn_surprise is optional.
		View btMore = findView(R.id.btn_more);
		btMore.setOnClickListener(this);
		btMore.setVisibility(View.VISIBLE);

		View btnSurprise = findView(R.id.btn_surprise);
		if (btnSurprise != null) {
			btnSurprise.setVisibility(View.GONE);
		}

		View btnAd = findView(R.id.btn_ad);
		// The ad button is visible only on free builds from Google or Samsung, and its own
		// listener forces an interstitial.
		if ((MarketHelper.getInstance().isGoogleVersion() || MarketHelper.getInstance().isSamsungVersion())
				&& MarketHelper.getInstance().isFreeVersion()) {
			btnAd.setVisibility(View.VISIBLE);
			btnAd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LordaViaAds.getInstance().forceShowInterstitialAd(getActivity());
				}
			});
		} else {
			btnAd.setVisibility(View.GONE);
		}
	}

	private void openYoutubeVideo() {
		Intent playVideoApplicationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:lWX1H6MF0bc"));
		Intent playVideoBrowserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.youtube.com/watch?v=lWX1H6MF0bc"));
		// The YouTube app scheme is tried first; if no activity handles it, the web URL is opened
		// instead, which can itself throw when nothing handles that either.
		try {
			startActivity(playVideoApplicationIntent);
		} catch (ActivityNotFoundException ex) {
			startActivity(playVideoBrowserIntent);
		} 
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ad) {
			LordaViaAds.getInstance().forceShowInterstitialAd(getActivity());
		} else if (v.getId() == R.id.btn_more) {
			// This throws if the host activity does not implement AppFragmentListener, since the
			// listener is then null.
			getAppFragmentListener().showMore();
		} else if (v.getId() == R.id.btn_help) {
			openYoutubeVideo();
		} else if (v.getId() == R.id.btn_surprise) {
			// the surprise button has no action
		} else if (v.getId() == R.id.btn_sticker) {
			// Each editor fragment is passed to the host with a fixed tag string naming it.
			getAppFragmentListener().showFragment(StickEditorFragment.newInstance(), "StickEditorFragment");
		} else if (v.getId() == R.id.btn_led) {
			getAppFragmentListener().showFragment(LedEditorFragment.newInstance(), "LedEditorFragment");
		} else if (v.getId() == R.id.btn_neon) {

			Intent intent = new Intent(getActivity(), NeonActivity.class);
			getActivity().startActivity(intent);
			// The slide animation applies to the activity start just issued, so this must come
			// right after startActivity.
			getActivity().overridePendingTransition(R.anim.slide_in_from_right,
					R.anim.slide_out_to_left);

		}
	}
}
