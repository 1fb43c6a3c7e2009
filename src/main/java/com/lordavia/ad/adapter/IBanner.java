/*
 * Lifecycle a banner implements: load by unit id, then pause, resume and destroy.
 */
package com.lordavia.ad.adapter;

public interface IBanner {
    /**
     * 加载广告
     */
    void load(String adUnitId);
    void pause();
    void resume();
    void destroy();
}
