/*
 * Holds one ad network's application id, its fixed slot ids and any extra named slots. Callers
 * fill it through setters and call isEmpty to learn whether anything was configured at all.
 */
package com.lordavia.ad;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个广告平台的应用ID和各广告位ID
 */
public class AdUnits {
	private String applicationId;
	private String bannerId;
	private String splashId;
	private String nativeId;
	private String interstitialId;
	/**
	 * Extra slots are keyed by caller-chosen names. A repeated key replaces the earlier id, and an
	 * unknown key reads back as null.
	 */
	private Map<String, String> additionalIds = new HashMap<>();

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setSplashId(String splashId) {
		this.splashId = splashId;
	}

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public String getInterstitialId() {
		return interstitialId;
	}

	public void setInterstitialId(String interstitialId) {
		this.interstitialId = interstitialId;
	}

	/**
	 * 其他广告位，如退出菜单、列表
	 */
	public void addAdUnitId(String key, String adUnitId) {
		additionalIds.put(key, adUnitId);
	}

	public String getAdditionalId(String key) {
		return additionalIds.get(key);
	}

	/**
	 * True only when every fixed id is null or empty and no extra slot was added; an extra slot
	 * whose id is empty still counts as configured.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(applicationId) && TextUtils.isEmpty(bannerId) && TextUtils.isEmpty(splashId)
				&& TextUtils.isEmpty(nativeId) && TextUtils.isEmpty(interstitialId) && additionalIds.isEmpty();
	}
}
