/*
 * Base view for banner ads: a RelativeLayout that carries an AdHolder describing the ad and a list
 * of BaseAdListener callbacks. The constructors tag the holder with type "banner" and fetch the
 * ConnectivityManager. The position, type and name setters create the holder lazily, so any of
 * them may run first. Subclasses implement IBanner's load, pause, resume and destroy, and call
 * onAdCallbackLoaded or onAdCallbackExposed to pass the shared holder to every registered non-null
 * listener.
 */
package com.lordavia.ad.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lordavia.ad.AdHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerView extends RelativeLayout implements IBanner {

    /**
     * Created on the first addBaseAdListener call and null until then, so both callback methods
     * check for null before iterating.
     */
    protected List<BaseAdListener> mBaseAdListeners;
    protected ConnectivityManager connectivityManager;
    protected AdHolder mAdHolder;
    /**
     * Starts as WRAP_CONTENT and is returned by getInitialHeight; being protected, subclasses may
     * assign it.
     */
    protected int mInitialHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String mAdAppId;

    public BaseBannerView(Context context) {
        super(context);
        setAdType("banner");
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public BaseBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdType("banner");
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void setAdAppId(String adAppId) {
        mAdAppId = adAppId;
    }

    public String getAdAppId() {
        return mAdAppId;
    }

    public int getInitialHeight() {
        return mInitialHeight;
    }

    /**
     * @deprecated 使用addBaseAdListener
     */
    @Deprecated
    public void setOnBannerAdViewLoaded(OnBannerAdViewLoaded listener) {
        addBaseAdListener(listener);
    }

    public void addBaseAdListener(BaseAdListener listener) {
        // Unlike BaseSpaceAd, this stores null listeners too; the dispatch loops skip them.
        if (mBaseAdListeners == null)
            mBaseAdListeners = new ArrayList<>();
        mBaseAdListeners.add(listener);
    }

    public String getAdPosition() {
        return mAdHolder == null ? null : mAdHolder.getAdPosition();
    }
    public void setAdPosition(String position) {
        if (mAdHolder == null)
            mAdHolder = new AdHolder();
        mAdHolder.setAdPosition(position);
    }

    public String getAdType() {
        return mAdHolder == null ? null : mAdHolder.getAdType();
    }
    public void setAdType(String type) {
        if (mAdHolder == null)
            mAdHolder = new AdHolder();
        mAdHolder.setAdType(type);
    }

    protected void setAdName(String adName) {
        if (mAdHolder == null)
            mAdHolder = new AdHolder();
        mAdHolder.setAdName(adName);
    }

    /**
     * 设置广告出现，即显示时
     * 放在OnAdloaded/onAdOpened中
     */
    protected void onAdCallbackLoaded() {
        if (mBaseAdListeners != null) {
            for (BaseAdListener listener : mBaseAdListeners) {
                if (listener != null) {
                    listener.onBaseAdLoaded(mAdHolder);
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

    /**
     * Kept for the deprecated setOnBannerAdViewLoaded; it adds no behavior, so subclasses still
     * implement all three callbacks.
     */
    public static abstract class OnBannerAdViewLoaded implements BaseAdListener {

    }
}
