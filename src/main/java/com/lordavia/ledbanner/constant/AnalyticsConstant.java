/*
 * Declares an empty class with an empty nested static class Page.
 */
package com.lordavia.ledbanner.constant;

public class AnalyticsConstant {
    public static class Page {
    }
}
