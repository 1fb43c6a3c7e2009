/*
 * Banner that fetches one native ad from the Xiaomi news-feed SDK and renders it into itself with
 * a small-picture custom layout. load stores the ad unit and requests one ad, with this view as
 * the NativeAdListener. onNativeInfoSuccess hands the first result to buildViewAsync, whose
 * AdListener swaps the built view in as the only child. mLastAdRequested links the callbacks to
 * resume: every finished attempt, whether it succeeded or failed, sets it, and the next resume
 * re-requests the same unit and clears it.
 */
package com.lordavia.ad.xiaomi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.ad.adapter.BaseBannerView;
import com.lordavia.ad.utils.ScreenUtils;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.NativeAdInfoIndex;
import com.xiaomi.ad.NativeAdListener;
import com.xiaomi.ad.adView.CustomNewsFeedAd;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;
import com.xiaomi.ad.internal.CustomNewsFeedJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BannerNativeView extends BaseBannerView implements NativeAdListener {
    /**
     * Created once per view in either constructor and reused for every request, including the
     * re-requests made from resume.
     */
    private CustomNewsFeedAd customNewsFeedAd = null;
    private String nativeAdUnitId;
    /**
     * Cached at construction so that load can fall back to it when this view has not been laid out
     * yet.
     */
    private int screenWidth = 0;
    private int mDisplayWidth = 0;
    /**
     * True once the previous request has ended (view built, build error or info failure). It is
     * false while a request is outstanding and before the first load, so resume never stacks a
     * second request on a pending one and never requests with no unit id.
     */
    private boolean mLastAdRequested = false;

    public BannerNativeView(Context context) {
        super(context);
        customNewsFeedAd = new CustomNewsFeedAd(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    public BannerNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        customNewsFeedAd = new CustomNewsFeedAd(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void load(String adUnitId) {
        this.nativeAdUnitId = adUnitId;
        // getWidth is 0 before layout, for example when load runs right after construction; the
        // cached screen width is used instead.
        mDisplayWidth = this.getWidth();
        if (mDisplayWidth == 0) {
            mDisplayWidth = screenWidth;
        }
        // Asks for exactly one ad; the result arrives in onNativeInfoSuccess or in
        // onNativeInfoFail.
        customNewsFeedAd.requestAd(adUnitId, 1, this);
    }

    @Override
    public void resume() {
        Log.d("Xiaomi BannerNativeView", "resume");
        if (mLastAdRequested) {
            Log.d("Xiaomi BannerNativeView", " resume request again");
            // Cleared before requesting, so a second resume before the callback arrives does not
            // issue another request.
            mLastAdRequested = false;
            customNewsFeedAd.requestAd(nativeAdUnitId, 1, this);

        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onNativeInfoFail(AdError adError) {
        // Marks the attempt as finished so the next resume retries. No views are removed, so a
        // previously shown ad stays visible.
        mLastAdRequested = true;
        Log.e("Xiaomi BannerNativeView", "onNativeInfoFail e : " + adError);

    }

    @Override
    public void onNativeInfoSuccess(List<NativeAdInfoIndex> list) {
        // Only the first entry is rendered, because load asks for a single ad.
        NativeAdInfoIndex responseObj = list.get(0);

        // The layout JSON comes from requestSmallPicAd(true), the variant with an install button.
        customNewsFeedAd.buildViewAsync(responseObj, this.requestSmallPicAd(true),
                new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onViewCreated(View view) {
                        mLastAdRequested = true;
                        Log.e("Xiaomi BannerNativeView", "onViewCreated");
                        // Clearing first keeps exactly one ad view as a child when a
                        // resume-triggered request replaces an earlier ad.
                        removeAllViews();
                        addView(view);
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        mLastAdRequested = true;
                        Log.e("Xiaomi BannerNativeView", "error : remove all views");

                        // On a build error the banner is emptied rather than left showing an old
                        // ad.
                        removeAllViews();
                    }

                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        // Event types are only logged here; no base-class callback is fired.
                        if (adEvent.mType == 1) {
                            Log.d("Xiaomi BannerNativeView", "ad has been clicked!");
                        } else if (adEvent.mType == 2) {
                            Log.d("Xiaomi BannerNativeView", "x button has been clicked!");
                        } else if (adEvent.mType == 0) {
                            Log.d("Xiaomi BannerNativeView", "ad has been showed!");
                        }
                    }
                });
    }

    /**
     * Builds the small-picture banner layout description, or null on failure.
     */
    private JSONObject requestSmallPicAd(boolean isInstallApp) {
        CustomNewsFeedJson feedJson = null;
        try {
            CustomNewsFeedJson.Builder customNewsFeedBuilder = new CustomNewsFeedJson.Builder(1);
            List<Integer> imageIds = new ArrayList<Integer>();
            // Both branches map the same title, summary, promotion and icon ids. The install
            // variant switches to the app layout and adds the install button id.
            if (isInstallApp) {
                imageIds.add(R.id.icon);
                feedJson = customNewsFeedBuilder.setTitleId(R.id.title)
                        .setPopularizeId(R.id.popularize)
                        .setLayoutId(R.layout.custom_native_banner_ad_app_layout)
                        .setIsInstallApp(isInstallApp)
                        .setSumaryId(R.id.summary)
                        .setSmallImageIds(imageIds)
                        .setInstallId(R.id.install).build();
            } else {
                imageIds.add(R.id.icon);
                feedJson = customNewsFeedBuilder.setTitleId(R.id.title)
                        .setPopularizeId(R.id.popularize)
                        .setLayoutId(R.layout.custom_native_banner_ad_layout)
                        .setIsInstallApp(isInstallApp)
                        .setSumaryId(R.id.summary)
                        .setSmallImageIds(imageIds).build();
            }
            return feedJson.toJsonObject();

        } catch (Exception e) {
            // Any builder or JSON failure is swallowed and reported through the null return below.
            e.printStackTrace();
        }

        return null;
    }


}
