/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * handle of one loaded native ad. The stand-in never loads one, so it has no members.
 */
package com.xiaomi.ad;

public class NativeAdInfoIndex {
}
