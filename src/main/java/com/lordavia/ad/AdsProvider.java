/*
 * Supplies setup with the adapter and unit ids for a network key. Only "xiaomi" is recognized, and
 * any other key gets a null adapter and an empty unit set.
 */
package com.lordavia.ad;

import com.lordavia.ad.adapter.BaseAds;
import com.lordavia.ad.xiaomi.XiaoMiAds;

public class AdsProvider implements LordaViaAds.BaseAdsProvider {
	private String XIAOMI_APP = "YOUR_XIAOMI_APP_ID";
	private String XIAOMI_INTERSTITIAL = "";
	private String XIAOMI_BANNER = "YOUR_XIAOMI_BANNER_ID";
	private String XIAOMI_NATIVE = "YOUR_XIAOMI_NATIVE_ID";
	private String XIAOMI_SPLASH = "YOUR_XIAOMI_SPLASH_ID";
	private String XIAOMI_SHOWCASE_GET_MORE = "YOUR_XIAOMI_SHOWCASE_GET_MORE_ID";
	private String XIAOMI_NATIVE_EXIT = "YOUR_XIAOMI_NATIVE_EXIT_ID";

	/**
	 * Creates a new XiaoMiAds on every call, and setup skips a null result.
	 */
	@Override
	public BaseAds getBaseAds(String adKey) {
		BaseAds baseAds = null;
		if ("xiaomi".equals(adKey)) {
			baseAds = new XiaoMiAds();
		}
		return baseAds;
	}

	@Override
	public AdUnits getAdUnits(String adName) {
		AdUnits adUnits = new AdUnits();
		if ("xiaomi".equals(adName)) {
			adUnits.setApplicationId(XIAOMI_APP);
			adUnits.setBannerId(XIAOMI_BANNER);
			adUnits.setSplashId(XIAOMI_SPLASH);
			adUnits.setNativeId(XIAOMI_NATIVE);
			adUnits.setInterstitialId(XIAOMI_INTERSTITIAL);
			// Named slots: "item_list" reuses the plain native id, while the other two have their
			// own ids.
			adUnits.addAdUnitId("exit_menu", XIAOMI_NATIVE_EXIT);
			adUnits.addAdUnitId("item_list", XIAOMI_NATIVE);
			adUnits.addAdUnitId("setting_page", XIAOMI_SHOWCASE_GET_MORE);
		}
		return adUnits;
	}

}
