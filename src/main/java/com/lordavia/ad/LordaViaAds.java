/*
 * Routes ad requests to per-network adapters and always hands back a usable ad object.
 * setBaseAdsProvider followed by setup, or the reflective initialize, fills baseAdsList with
 * initialized adapters and adUnitsMap with their unit ids. The first listed network becomes the
 * main one. The get* methods pick an adapter through the private getBaseAds and fall back to no-op
 * Simple* objects when none applies. Each result is stamped with the main network's application
 * id, and nothing is served until setShowAd(true).
 */
package com.lordavia.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.lordavia.ad.adapter.BaseAdListener;
import com.lordavia.ad.adapter.BaseAds;
import com.lordavia.ad.adapter.BaseBannerView;
import com.lordavia.ad.adapter.BaseInterstitialAd;
import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.ad.adapter.BaseSplashAd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TODO 初始化方式有两种，一种是Provider方式：优势不需要把所有广告平台都引入，根据需要引入Ads平台库即可
 * TODO 另一种是initialize：把所有广告平台库都引入，初始化广告平台
 */
public class LordaViaAds extends BaseAds {
	/**
	 * Shared empty AdUnits returned by getAdUnits for any key without registered units, so calls
	 * like getAdUnits().getApplicationId() get an object rather than null.
	 */
	private AdUnits blankUnits = null;
	private int mInterstitialAdCounter = 0;
	private BaseAdListener mFirebaseEventLogger;
	private OnInterstitialAdRequestListener mInterstitialAdRequestListener;

	/**
	 * Lazily creates one shared instance on the first call. The public constructor still allows
	 * separate instances with their own maps.
	 */
	public static LordaViaAds getInstance() {
		if (_instance == null) {
			_instance = new LordaViaAds();
		}
		return _instance;
	}

	public void forceShowInterstitialAd(Activity activity) {
		forceShowInterstitialAd(activity, null);
	}

	/**
	 * Returns early when the frequency is zero or below or ads are off. Otherwise it resets the
	 * counter and requests the main unit set's interstitial id. It installs a listener that
	 * signals onRequested whether loading succeeds or fails, then shows into viewGroup, which is
	 * null from the one-argument overload.
	 */
	public void forceShowInterstitialAd(Activity activity, RelativeLayout viewGroup) {
		int frequency = getInterstitialFrequency();
		if (frequency <= 0 || !isShowAd()) {
			return;
		}
		mInterstitialAdCounter = 0;
		BaseInterstitialAd interstitialAd = getInterstitialAd(activity, getAdUnits().getInterstitialId());
		if (interstitialAd != null) {
			interstitialAd.setBaseAdListener(new BaseInterstitialAd.OnInterstitialAdLoaded() {
				@Override
				public void onBaseAdError(AdHolder adHolder) {
					if (mInterstitialAdRequestListener != null) {
						mInterstitialAdRequestListener.onRequested();
					}
				}

				@Override
				public void onBaseAdLoaded(AdHolder adHolder) {
					if (mInterstitialAdRequestListener != null) {
						mInterstitialAdRequestListener.onRequested();
					}
				}
			});
			interstitialAd.show(viewGroup);
		}
	}

	/**
	 * Callback fired by forceShowInterstitialAd once its interstitial either loads or errors.
	 */
	public void setInterstitialAdRequestListener(OnInterstitialAdRequestListener callback) {
		this.mInterstitialAdRequestListener = callback;
	}

	public void addAdUnits(String adKey, AdUnits adUnits) {
		adUnitsMap.put(adKey, adUnits);
	}

	/**
	 * getAdUnits("gdt") returns the units stored under "qq". An unknown key yields the shared
	 * blankUnits rather than null.
	 */
	public AdUnits getAdUnits(String adKey) {
		String currentAdKey = adKey;
		if ("gdt".equals(adKey)) { //腾讯广告合并处理
			currentAdKey = "qq";
		}
		return adUnitsMap.containsKey(currentAdKey) ? adUnitsMap.get(currentAdKey) : blankUnits;
	}

	/**
	 * Units of the current main network, which every getter uses for the application id.
	 */
	public AdUnits getAdUnits() {
		return getAdUnits(mainAdTypeName);
	}

	public void setShowAd(boolean showAd) {
		this.showAd = showAd;
	}

	public boolean isShowAd() {
		return showAd;
	}

	public void setInterstitialFrequency(int interstitialFrequency) {
	}

	public int getInterstitialFrequency() {
		return interstitialFrequency;
	}

	public void setListNativeFrequency(int listNativeFrequency) {
		this.listNativeFrequency = listNativeFrequency;
	}

	/**
	 * Accepts only the six listed names and silently keeps the previous value (initially "admob")
	 * for anything else. A null name throws NullPointerException. setup passes "qq" in place of
	 * "gdt".
	 */
	public void setMainAdTypeName(String mainAdTypeName) {
		if (mainAdTypeName.equals("admob") ||
				mainAdTypeName.equals("facebook") ||
				mainAdTypeName.equals("qq") ||
				mainAdTypeName.equals("gdt") ||
				mainAdTypeName.equals("oppo") ||
				mainAdTypeName.equals("xiaomi"))
			this.mainAdTypeName = mainAdTypeName;
	}

	public String getMainAdTypeName() {
		return mainAdTypeName;
	}

	/**
	 * 遍历所有广告平台，通过反射创建并初始化
	 * @param context
	 * @param appId     此参数已经废弃
	 */
	@Override
	@Deprecated
	public void initialize(Context context, String appId) {
		// Loads each network by class name, so a missing library or a failing initialize is logged
		// and skipped while the loop continues.
		String[] types = {"admob", "facebook", "xiaomi", "qq", "gdt", "oppo"};
		for (String type : types) {
			AdUnits item = getAdUnits(type);
			if (item != null) {

				try {
					// AdmobAds is the default class, which "admob" keeps. "qq" and "gdt" both load
					// QQAds, but as two separate instances stored under their own keys.
					String className = "com.lordavia.ad.admob.AdmobAds";
					if ("oppo".equals(type)) {
						className = "com.lordavia.ad.oppo.OppoAds";
					} else if ("xiaomi".equals(type)) {
						className = "com.lordavia.ad.xiaomi.XiaoMiAds";
					} else if ("facebook".equals(type)) {
						className = "com.lordavia.ad.facebook.FacebookAds";
					} else if ("qq".equals(type)) {
						className = "com.lordavia.ad.qq.QQAds";
					} else if ("gdt".equals(type)) {
						className = "com.lordavia.ad.qq.QQAds";
					}

					Class<?> clazz = Class.forName(className);
					BaseAds baseAds = (BaseAds) clazz.newInstance();
					// Uses the unit set's application id, not the appId argument.
					baseAds.initialize(context, item.getApplicationId());
					baseAdsList.put(type, baseAds);

				} catch (Exception e) {
					Log.e("LordaViaAds", String.valueOf(e.getMessage()));
				}
			}
		}
	}

	/**
	 * Needs setBaseAdsProvider to have been called first, otherwise nothing happens. Example:
	 * "gdt,xiaomi" makes "qq" the main network and puts adapters under "qq" and "xiaomi".
	 */
	public void setup(Context context, String adsList) {
		if (baseAdsProvider == null || adsList == null) {
			return;
		}
		// Clearing first makes a repeated setup replace the previous adapters rather than merge
		// with them, while adUnitsMap is kept.
		baseAdsList.clear();
		String[] adsArray = adsList.split(",");
		if (adsArray.length > 0) {
			// The first entry decides the main network even if its adapter later fails. In that
			// case null-key requests find no adapter and get Simple* fallbacks.
			String mainUseAd = adsArray[0];
			if ("gdt".equals(adsArray[0])) { //腾讯广告合并处理
				mainUseAd = "qq";
			}
			setMainAdTypeName(mainUseAd);
		}
		for (String adKey : adsArray) {
			try {
				if ("gdt".equals(adKey)) { //腾讯广告合并处理
					adKey = "qq";
				}
				// Keys the provider does not recognize return null and are skipped without
				// logging.
				BaseAds baseAds = baseAdsProvider.getBaseAds(adKey);
				if (baseAds != null) {
					AdUnits item = getAdUnits(adKey);
					// Units registered earlier through addAdUnits win. The provider's units are
					// fetched and stored only when none are registered or the registered set
					// reports itself empty.
					if (item == null || item.isEmpty()) {
						item = baseAdsProvider.getAdUnits(adKey);
						addAdUnits(adKey, item);
					}
					baseAds.initialize(context, item.getApplicationId());
					baseAdsList.put(adKey, baseAds);
				}

			} catch (Exception e) {
				// A failure for one key is logged, and the remaining keys are still set up.
				Log.e("LordaViaAds", String.valueOf(e.getMessage()));
			}
		}
	}

	public void setBaseAdsProvider(BaseAdsProvider baseAdsProvider) {
		this.baseAdsProvider = baseAdsProvider;
	}

	@Override
	public BaseBannerView getBannerView(Context context) {
		return getBannerView(null, context);
	}

	@Override
	public BaseInterstitialAd getInterstitialAd(Activity context, String interstitialAdUnitId) {
		return getInterstitialAd(null, context, interstitialAdUnitId);
	}

	@Override
	public BaseNativeAd getNativeAd(Activity context, String nativeAdUnitId) {
		return getNativeAd(null, context, nativeAdUnitId);
	}

	@Override
	public BaseSplashAd getSplashAd(String splashAdUnitId) {
		return getSplashAd(null, splashAdUnitId);
	}

	/**
	 * Returns null when ads are off. A null key picks the main network, but only if some adapter
	 * exists. A named key picks that adapter, with "gdt" read as "qq". An unknown key, or a main
	 * network that never initialized, also yields null, which the public getters turn into a
	 * fallback.
	 */
	private BaseAds getBaseAds(String adKey) {
		BaseAds baseAds = null;
		if (!isShowAd()) {

		} else {
			String currentAdKey = adKey;
			if ("gdt".equals(adKey)) { //腾讯广告合并处理
				currentAdKey = "qq";
			}
			if (currentAdKey != null && baseAdsList.containsKey(currentAdKey)) {
				baseAds = baseAdsList.get(currentAdKey);
			} else if (currentAdKey == null && baseAdsList.size() > 0) {
				baseAds = baseAdsList.get(mainAdTypeName);
			}
		}
		return baseAds;
	}

	/**
	 * Uses a SimpleBannerView when no adapter applies or the adapter returns null, so callers
	 * never get null. The application id comes from the main network even when adKey selects
	 * another network.
	 */
	public BaseBannerView getBannerView(String adKey, Context context) {
		BaseBannerView bannerView;
		BaseAds baseAds = getBaseAds(adKey);
		if (baseAds != null) {
			bannerView = baseAds.getBannerView(context);
		} else {
			bannerView = null;
		}
		if (bannerView == null) {
			bannerView = new SimpleBannerView(context);
		}
		bannerView.setAdAppId(getAdUnits().getApplicationId());
		bannerView.addBaseAdListener(mFirebaseEventLogger);
		return bannerView;

	}

	/**
	 * Same pattern as getBannerView, but a null or empty unit id also bypasses the adapter. The
	 * SimpleInterstitialAd fallback still receives that id.
	 */
	public BaseInterstitialAd getInterstitialAd(String adKey, Activity context, String interstitialAdUnitId) {
		BaseInterstitialAd interstitialAd;
		BaseAds baseAds = getBaseAds(adKey);
		if (baseAds != null && !TextUtils.isEmpty(interstitialAdUnitId)) {
			interstitialAd = baseAds.getInterstitialAd(context, interstitialAdUnitId);
		} else {
			interstitialAd = null;
		}
		if (interstitialAd == null) {
			interstitialAd = new SimpleInterstitialAd(context, interstitialAdUnitId);
		}
		interstitialAd.setAdAppId(getAdUnits().getApplicationId());
		interstitialAd.addBaseAdListener(mFirebaseEventLogger);
		return interstitialAd;
	}

	/**
	 * Same selection and fallback as getInterstitialAd, using SimpleNativeAd.
	 */
	public BaseNativeAd getNativeAd(String adKey, Activity context, String nativeAdUnitId) {
		BaseNativeAd nativeAd;
		BaseAds baseAds = getBaseAds(adKey);
		if (baseAds != null && !TextUtils.isEmpty(nativeAdUnitId)) {
			nativeAd = baseAds.getNativeAd(context, nativeAdUnitId);
		} else {
			nativeAd = null;
		}
		if (nativeAd == null) {
			nativeAd = new SimpleNativeAd(context, nativeAdUnitId);
		}
		nativeAd.setAdAppId(getAdUnits().getApplicationId());
		nativeAd.addBaseAdListener(mFirebaseEventLogger);
		return nativeAd;
	}

	/**
	 * Same pattern without a context, using SimpleSplashAd as the fallback.
	 */
	public BaseSplashAd getSplashAd(String adKey, String splashAdUnitId) {
		BaseSplashAd splashAd;
		BaseAds baseAds = getBaseAds(adKey);
		if (baseAds != null && !TextUtils.isEmpty(splashAdUnitId)) {
			splashAd = baseAds.getSplashAd(splashAdUnitId);
		} else {
			splashAd = null;
		}
		if (splashAd == null) {
			splashAd = new SimpleSplashAd(splashAdUnitId);
		}
		splashAd.setAdAppId(getAdUnits().getApplicationId());
		splashAd.addBaseAdListener(mFirebaseEventLogger);
		return splashAd;
	}

	/**
	 * Asks the adapter's getNativeAdShowcase, but falls back to the same SimpleNativeAd that
	 * getNativeAd uses.
	 */
	public BaseNativeAd getNativeAdShowcase(String adKey, Activity context, String nativeAdUnitId) {
		BaseNativeAd nativeAd;
		BaseAds baseAds = getBaseAds(adKey);
		if (baseAds != null && !TextUtils.isEmpty(nativeAdUnitId)) {
			nativeAd = baseAds.getNativeAdShowcase(context, nativeAdUnitId);
		} else {
			nativeAd = null;
		}
		if (nativeAd == null) {
			nativeAd = new SimpleNativeAd(context, nativeAdUnitId);
		}
		nativeAd.setAdAppId(getAdUnits().getApplicationId());
		nativeAd.addBaseAdListener(mFirebaseEventLogger);
		return nativeAd;
	}

	public interface OnInterstitialAdRequestListener {
		void onRequested();
	}

	/**
	 * Implemented by the app, as AdsProvider does, and consulted only by setup: getBaseAds first,
	 * then getAdUnits when no usable units are registered.
	 */
	public interface BaseAdsProvider {
		BaseAds getBaseAds(String adKey);

		AdUnits getAdUnits(String adKey);
	}

	public static abstract class SimpleBaseAdsProvider implements BaseAdsProvider {

	}

	public LordaViaAds() {
		blankUnits = new AdUnits();
	}

	private static LordaViaAds _instance;

	private BaseAdsProvider baseAdsProvider;

	/**
	 * Per-network unit sets, filled by addAdUnits and by setup.
	 */
	private Map<String, AdUnits> adUnitsMap = new LinkedHashMap<>();

	/**
	 * Off by default, so until setShowAd(true) every getter returns a fallback and
	 * forceShowInterstitialAd does nothing.
	 */
	private boolean showAd = false;

	private int interstitialFrequency = 3;
	private int listNativeFrequency = 15;

	/**
	 * Used when a getter receives a null adKey and for the application id stamped on every ad.
	 */
	private String mainAdTypeName = "admob";

	/**
	 * Initialized adapters keyed by network name, kept in insertion order.
	 */
	private Map<String, BaseAds> baseAdsList = new LinkedHashMap<>();
}
