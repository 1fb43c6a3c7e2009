/*
 * Keeps two app-wide flags for EncryptedActivity: whether the package-name check has been started,
 * so that it runs once per process, and whether the check passed, which setValid sets on failure.
 */
package com.lordavia.core;

import android.support.multidex.MultiDexApplication;

/**
 * Applications that require package name encryption
 */
public class EncryptedApplication extends MultiDexApplication {
    private boolean mValid = true;
    private boolean mIsValidated = false;

    public EncryptedApplication() {
        super();
    }

    /**
     * @param success
     */
    public void setValid(boolean success) {
        this.mValid = success;
    }

    public boolean isValidated() {
        return this.mIsValidated;
    }

    public void setValidated(boolean mIsValidated) {
        this.mIsValidated = mIsValidated;
    }
}
