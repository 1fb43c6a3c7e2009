/*
 * Banner view whose load, pause, resume and destroy do nothing, so callers can hold and call a
 * banner even when no ad network is set up.
 */
package com.lordavia.ad;

import android.content.Context;

import com.lordavia.ad.adapter.BaseBannerView;

/**
 * 无广告的实现，避免空对象报错
 */

public class SimpleBannerView extends BaseBannerView {

	public SimpleBannerView(Context context) {
		super(context);
	}

	@Override
	public void load(String adUnitId) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {
	}
}
