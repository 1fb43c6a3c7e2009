/*
 * Common base for interstitial, native and splash ads: it holds an AdHolder and a listener list,
 * and passes error and exposure events to the listeners. The setters create the holder lazily, so
 * setAdPosition and setAdType work in either order.
 */
package com.lordavia.ad.adapter;

import com.lordavia.ad.AdHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 插页、原生、开屏广告的父类
 */
public abstract class BaseSpaceAd {
    protected AdHolder mAdHolder;
    protected List<BaseAdListener> mBaseAdListeners;

    public void setAdPosition(String position) {
        if (mAdHolder == null)
            mAdHolder = new AdHolder();
        mAdHolder.setAdPosition(position);
    }

    public void setAdType(String adType) {
        if (mAdHolder == null)
            mAdHolder = new AdHolder();
        mAdHolder.setAdType(adType);
    }

    /**
     * @deprecated 使用addBaseAdListener
     */
    @Deprecated
    public void setBaseAdListener(BaseAdListener listener) {
        addBaseAdListener(listener);
    }

    public void addBaseAdListener(BaseAdListener listener) {
        if (mBaseAdListeners == null)
            mBaseAdListeners = new ArrayList<>();
        // Nulls are dropped here, so the loops' null checks only matter for entries that
        // subclasses add directly to the protected list.
        if (listener != null)
            mBaseAdListeners.add(listener);
    }

    /**
     * Passes the same shared AdHolder to each listener in insertion order, and does nothing if no
     * listener was added.
     */
    protected void onAdCallbackError() {
        if (mBaseAdListeners != null) {
            for (BaseAdListener listener : mBaseAdListeners) {
                if (listener != null) {
                    listener.onBaseAdError(mAdHolder);
                }
            }
        }
    }

    protected void onAdCallbackExposed() {
        if (mBaseAdListeners != null) {
            for (BaseAdListener listener : mBaseAdListeners) {
                if (listener != null) {
                    listener.onBaseAdExposed(mAdHolder);
                }
            }
        }
    }


    public void destroy() {

    }


}
