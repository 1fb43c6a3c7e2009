/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * why an ad request failed.
 */
package com.xiaomi.ad.common.pojo;

public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{" + mMessage + "}";
    }
}
