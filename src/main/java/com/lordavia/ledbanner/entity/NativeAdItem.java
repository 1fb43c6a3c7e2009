/*
 * Declares NativeAdItem as an empty public class with no members.
 */
package com.lordavia.ledbanner.entity;

public class NativeAdItem {
}
