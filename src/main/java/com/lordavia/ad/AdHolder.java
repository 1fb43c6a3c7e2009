/*
 * Plain holder that carries an ad's position, type and network name through ad callbacks; it
 * stores the values as given and does no checking.
 */
package com.lordavia.ad;

/**
 * 广告的位置、类型和平台名，随广告回调传出
 */
public class AdHolder {
	private String adPosition;
	private String adType;
	private String adName;

	public String getAdPosition() {
		return adPosition;
	}

	public void setAdPosition(String adPosition) {
		this.adPosition = adPosition;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}
}
