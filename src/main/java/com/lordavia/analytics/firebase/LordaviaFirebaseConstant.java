/*
 * Groups nested constant holders for ad events, ad parameters, user properties and ad data; each
 * nested class here has no members.
 */
package com.lordavia.analytics.firebase;

/**
 * Event argument
 */
public class LordaviaFirebaseConstant {
    /**
     * Events
     */
    public static final class AdEvents {
    }


    public static final class AdParams {
    }


    public static final class UserProperties {
    }

    /**
     * Ad data
     */
    public static final class AdData{
    }
}
