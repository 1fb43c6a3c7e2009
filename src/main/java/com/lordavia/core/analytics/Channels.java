/*
 * Declares a final class with no members in the analytics package.
 */
package com.lordavia.core.analytics;

public final class Channels {
}
