/*
 * Native-ad base that adds a type code, a request flag, and optional throttling that blocks new
 * requests until lazyDuration has passed since setRenderAdTimestamp.
 */
package com.lordavia.ad.adapter;

public abstract class BaseThemeNativeAd extends BaseThemeAd {
    protected int nativeAdType = 2;
    protected boolean newAdRequested = false;
    private int mNativeAdWidth = 0;

    /**
     * 开启后，距上次渲染广告超过lazyDuration才允许再次请求广告
     */
    private boolean useLazyAdRequest = false;
    private long lazyDuration = 30 * 1000;      //ms
    private long lastRenderTime = 0;

    public void setNativeAdType(int nativeAdType) {
        this.nativeAdType = nativeAdType;
    }

    protected boolean isNewAdRequested() {
        return newAdRequested;
    }

    protected void resetNewAdRequested() {
        this.newAdRequested = false;
    }

    public void setUseLazyAdRequest(boolean useLazyAdRequest) {
        this.useLazyAdRequest = useLazyAdRequest;
    }

    protected void setRenderAdTimestamp() {
        lastRenderTime = System.currentTimeMillis();
    }

    /**
     * With lazy mode on and a render at t, a call at t+20000 ms returns false and one at t+30001
     * returns true; before any render lastRenderTime is 0, so it returns true.
     */
    protected boolean canWakeupAdRequest() {
        if (!useLazyAdRequest) {
            return true;
        }
        if (System.currentTimeMillis() - lastRenderTime > lazyDuration) {
            return true;
        } else {
            return false;
        }
    }
}
