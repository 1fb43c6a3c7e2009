package com.lordavia.ad.xiaomi;

public final class BuildConfig {
}
