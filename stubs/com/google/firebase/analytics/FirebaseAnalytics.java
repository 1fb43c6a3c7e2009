/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), whose served
 * versions need AndroidX: it logs each user property with android.util.Log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setUserProperty(String name, String value) {
        Log.d("FirebaseAnalytics", "setUserProperty " + name + "=" + value);
    }
}
