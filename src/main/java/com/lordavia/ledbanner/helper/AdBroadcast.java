/*
 * Declares AdBroadcast as an empty public class with no members.
 */
package com.lordavia.ledbanner.helper;

public class AdBroadcast {
}
