/*
 * Native ad placeholder returned by getNativeAd and getNativeAdShowcase when no adapter applies.
 */
package com.lordavia.ad;

import android.app.Activity;

import com.lordavia.ad.adapter.BaseNativeAd;

/**
 * 无广告的实现，避免空对象报错
 */

public class SimpleNativeAd extends BaseNativeAd {

	public SimpleNativeAd(Activity context, String nativeAdUnitId) {
		super(context, nativeAdUnitId);
	}

}
