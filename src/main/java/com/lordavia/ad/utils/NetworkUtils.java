/*
 * Declares the empty class NetworkUtils, which has no fields or methods.
 */
package com.lordavia.ad.utils;

public class NetworkUtils {
}
