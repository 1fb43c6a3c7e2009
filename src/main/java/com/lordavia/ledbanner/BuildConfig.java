package com.lordavia.ledbanner;

public final class BuildConfig {
}
