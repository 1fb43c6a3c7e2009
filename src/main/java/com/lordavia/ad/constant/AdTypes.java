/*
 * Declares the empty class AdTypes, which has no fields or methods.
 */
package com.lordavia.ad.constant;

public class AdTypes {
}
