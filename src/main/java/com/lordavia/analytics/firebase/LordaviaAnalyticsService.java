/*
 * Wraps a FirebaseAnalytics instance and records two user properties on it, the apk channel and
 * the region. One shared instance is created by initialize and returned by getInstance, so
 * initialize must run before getInstance returns anything but null. Later initialize calls keep
 * the first instance and ignore their context.
 */
package com.lordavia.analytics.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase analytics service
 */
public class LordaviaAnalyticsService {
    private FirebaseAnalytics firebaseAnalytics;
    private static LordaviaAnalyticsService _instance;

    public LordaviaAnalyticsService(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void initialize(Context context) {
        if (_instance == null)
            _instance = new LordaviaAnalyticsService(context);
    }

    public static LordaviaAnalyticsService getInstance() {
        return _instance;
    }

    /**
     * Register user's apk source channel
     * @param apkChannel
     */
    public void setUserChannel(String apkChannel) {
        firebaseAnalytics.setUserProperty("apk_channel", apkChannel);
    }

    /**
     * Mark user's local area
     * @param region
     */
    public void setUserRegion(String region) {
        firebaseAnalytics.setUserProperty("apk_region", region);
    }
}
