/*
 * Interstitial placeholder that getInterstitialAd returns when no adapter applies, and its show
 * does nothing.
 */
package com.lordavia.ad;

import android.app.Activity;

import com.lordavia.ad.adapter.BaseInterstitialAd;

/**
 * 无广告的实现，避免空对象报错
 */

public class SimpleInterstitialAd extends BaseInterstitialAd {

	public SimpleInterstitialAd(Activity context, String interstitialAdUnitId) {
		super(context, interstitialAdUnitId);
	}

	@Override
	public void show() {

	}
}
