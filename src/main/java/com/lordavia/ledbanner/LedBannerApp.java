/*
 * Application subclass that adds nothing; onCreate only runs the LedBaseApp startup.
 */
package com.lordavia.ledbanner;

/**
 *LED 走马灯自定义
 */

public class LedBannerApp extends LedBaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
