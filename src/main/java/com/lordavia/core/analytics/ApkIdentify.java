/*
 * Mutable pair of strings naming the channel and region an install package was built for; values
 * are stored as given, with no checks.
 */
package com.lordavia.core.analytics;

/**
 * 安装包标识：渠道和区域
 */
public class ApkIdentify {
    private String channel;
    private String region;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
