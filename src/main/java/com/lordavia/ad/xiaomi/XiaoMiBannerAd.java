/*
 * Holds a context, a container and an SDK AdListener that relays errors and events to a
 * BannerListener supplied by the caller.
 */
package com.lordavia.ad.xiaomi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public class XiaoMiBannerAd {
    private Context mContext;
    private ViewGroup mContainer;
    private AdListener mListener;

    /**
     * Arguments are checked in the order context, container, listener. The first null one aborts
     * construction with an IllegalArgumentException that names it.
     */
    public XiaoMiBannerAd(Context context, ViewGroup container, final BannerListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Illegal Argument : context is null");
        } else if (container == null) {
            throw new IllegalArgumentException("Illegal Argument : container is null");
        } else if (listener == null) {
            throw new IllegalArgumentException("Illegal Argument : listener is null");
        } else {
            this.mContext = context;
            this.mContainer = container;
            this.mListener = new AdListener() {
                // The loaded and view-created callbacks are dropped; only onAdError and onAdEvent
                // reach the BannerListener.
                public void onAdLoaded() {
                }

                public void onViewCreated(View view) {
                }

                public void onAdError(final AdError adError) {
                    listener.onAdError(adError);
                }

                public void onAdEvent(final AdEvent adEvent) {
                    listener.onAdEvent(adEvent);
                }
            };
        }
    }

    /**
     * Callback contract for users of this class; both methods receive the SDK objects unchanged.
     */
    public interface BannerListener {
        void onAdError(final AdError adError);

        void onAdEvent(final AdEvent adEvent);
    }
}
