/*
 * Native ad that loads one Xiaomi news-feed ad and renders it into a container supplied by the
 * caller. loadNativeAd uses the base class's newAdRequested flag to block overlapping requests,
 * creates a fresh CustomNewsFeedAd and requests one ad. onNativeInfoSuccess builds the view from a
 * layout chosen by requestPicAd, and the build callbacks either replace the container's children
 * or clear them. Every outcome clears the flag, and failures are passed to the registered loaded
 * listener. resume reloads into the same container when the base class allows a new request.
 */
package com.lordavia.ad.xiaomi;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.ad.adapter.BaseNativeAd;
import com.lordavia.ad.utils.ScreenUtils;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.NativeAdInfoIndex;
import com.xiaomi.ad.NativeAdListener;
import com.xiaomi.ad.adView.CustomNewsFeedAd;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

import java.util.List;

import org.json.JSONObject;

public class NativeAd extends BaseNativeAd implements NativeAdListener {
    private CustomNewsFeedAd customNewsFeedAd = null;
    private int screenWidth = 0;
    private int mDisplayWidth = 0;

    public NativeAd(Activity context, String nativeAdUnitId) {
        super(context, nativeAdUnitId);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void loadNativeAd(ViewGroup container) throws Exception {
        super.loadNativeAd(container);
        // Returns while an earlier request is still pending. The flag is set just below and
        // cleared by every success or failure callback.
        if (isNewAdRequested()) {
            return;
        }
        newAdRequested = true;
        //请求广告
        mDisplayWidth = container.getWidth();
        if (mDisplayWidth == 0) {
            mDisplayWidth = screenWidth;
        }
        // The in-flight guard above keeps this field pointing at the object whose request is
        // pending when onNativeInfoSuccess uses it.
        customNewsFeedAd = new CustomNewsFeedAd(container.getContext());
        customNewsFeedAd.requestAd(nativeAdUnitId, 1, this);
    }

    @Override
    public void onNativeInfoFail(AdError adError) {
        resetNewAdRequested();
        Log.e("XiaoMi NativeAd", "onNativeInfoFail e : " + adError);
        if (getNativeAdViewLoaded() != null) {
            getNativeAdViewLoaded().onFailed("onNativeInfoFail e : " + adError);
        }

    }

    /**
     * 广告获取成功回调
     * @param list
     */
    @Override
    public void onNativeInfoSuccess(List<NativeAdInfoIndex> list) {
        if (list == null || list.size() == 0) {
            // A null or empty list is treated as a failure; the listener then receives a message
            // ending in null.
            onNativeInfoFail(null);
            return;
        }
        NativeAdInfoIndex responseObj = list.get(0);
        // Always true, so only the install-app layout variants are used here.
        boolean isInstallApp = true;
        customNewsFeedAd.buildViewAsync(responseObj, requestPicAd(isInstallApp),
                new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onViewCreated(View view) {
                        resetNewAdRequested();
                        Log.e("XiaoMi NativeAd", "onViewCreated");
                        // The container is read back from the base class at callback time, and
                        // nothing is added if none is available.
                        ViewGroup container = getNativeAdContainer();
                        if (null != container) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                        setRenderAdTimestamp();
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        resetNewAdRequested();
                        Log.e("XiaoMi NativeAd", "error : remove all views");
                        ViewGroup container = getNativeAdContainer();
                        if (null != container) {
                            container.removeAllViews();
                        }
                        if (getNativeAdViewLoaded() != null) {
                            getNativeAdViewLoaded().onFailed("onAdError : " + adError);
                        }
                    }

                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        if (adEvent.mType == 1) {
                            Log.d("XiaoMi NativeAd", "ad has been clicked!");
                        } else if (adEvent.mType == 2) {
                            Log.d("XiaoMi NativeAd", "x button has been clicked!");
                        } else if (adEvent.mType == 0) {
                            Log.d("XiaoMi NativeAd", "ad has been showed!");
                        }
                    }
                });
    }

    /**
     * 获取JSONObject对象
     *
     * @param isInstallApp
     */
    private JSONObject requestPicAd(boolean isInstallApp) {
        // Type 2 gives the small layout; any other type, including the 3 set for the showcase ad
        // in XiaoMiAds, gives the middle layout. A theme value of 1 selects the light layouts.
        return nativeAdType == 2 ?
                CustomFeedJsonRender.getNativeSmall(isInstallApp, getAdTheme() == 1) :
                CustomFeedJsonRender.getNativeMiddle(isInstallApp, getAdTheme() == 1);
    }

    @Override
    public void resume() {
        super.resume();
        Log.d("XiaoMi NativeAd", "resume");
        // Reloads only when the container is still held and canWakeupAdRequest agrees. The
        // in-flight guard in loadNativeAd still applies.
        if (nativeAdContainer != null && nativeAdContainer.get() != null && canWakeupAdRequest()) {
            Log.d("XiaoMi NativeAd", " resume request again");
            try {
                loadNativeAd(nativeAdContainer.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
