package com.lordavia.analytics.firebase;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
