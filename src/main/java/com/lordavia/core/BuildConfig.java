package com.lordavia.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
