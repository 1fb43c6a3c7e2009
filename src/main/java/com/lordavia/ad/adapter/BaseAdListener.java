/*
 * Callback contract that ad components use to report load success, load failure and exposure, each
 * receiving the ad's AdHolder.
 */
package com.lordavia.ad.adapter;

import com.lordavia.ad.AdHolder;

public interface BaseAdListener {
    /**
     * 广告加载成功
     */
    void onBaseAdLoaded(AdHolder adHolder);

    /**
     * 广告加载失败
     */
    void onBaseAdError(AdHolder adHolder);

    /**
     * 当插页广告，横幅广告，原生广告在View可见时的callback
     *
     * @param adHolder
     */
    void onBaseAdExposed(AdHolder adHolder);

}
