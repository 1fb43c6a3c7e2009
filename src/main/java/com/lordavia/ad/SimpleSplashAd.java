/*
 * Splash placeholder returned by getSplashAd when no adapter applies. show draws nothing, and
 * isAdLoaded always reports false.
 */
package com.lordavia.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.lordavia.ad.adapter.BaseSplashAd;

/**
 * 无广告的实现，避免空对象报错
 */

public class SimpleSplashAd extends BaseSplashAd {
	public SimpleSplashAd(String splashAdUnitId) {
		super(splashAdUnitId);
	}

	@Override
	public void show(Activity context, ViewGroup adContainer) {
	}

    @Override
    public boolean isAdLoaded() {
        return false;
    }
}
