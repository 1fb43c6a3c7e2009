/*
 * Declares an empty public class with no fields or methods.
 */
package com.lordavia.ledbanner;

public class AdConfig {
}
