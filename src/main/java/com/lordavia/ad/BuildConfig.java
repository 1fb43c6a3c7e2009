package com.lordavia.ad;

public final class BuildConfig {
}
