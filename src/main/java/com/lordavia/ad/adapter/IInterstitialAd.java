/*
 * Single show() operation implemented by interstitial ads.
 */
package com.lordavia.ad.adapter;

public interface IInterstitialAd {
    /**
     * 显示插页广告
     */
    void show();
}
