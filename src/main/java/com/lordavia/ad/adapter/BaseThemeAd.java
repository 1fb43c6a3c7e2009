/*
 * Adds an integer ad theme, with default 2, on top of BaseSpaceAd's holder and listeners.
 */
package com.lordavia.ad.adapter;

public abstract class BaseThemeAd extends BaseSpaceAd {
    protected int adTheme = 2;

    protected int getAdTheme() {
        return adTheme;
    }

    public void setAdTheme(int adTheme) {
        this.adTheme = adTheme;
    }
}
