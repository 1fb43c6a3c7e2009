package com.lordavia.ad.oppo;

public final class BuildConfig {
}
