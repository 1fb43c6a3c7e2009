/*
 * Builds the JSON layout descriptions that the Xiaomi CustomNewsFeedAd uses to render a native ad
 * into this module's custom layouts. getNativeSmall fills the small-image slot and getNativeMiddle
 * the big-image slot. Both map the title, summary, promotion label and icon view ids, and pick one
 * of four layouts from the install-app and light-theme flags. Only the install-app variant adds
 * the install button id. Both return null instead of throwing when building fails.
 */
package com.lordavia.ad.xiaomi;

import com.xiaomi.ad.internal.CustomNewsFeedJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomFeedJsonRender {
    /**
     * Package-private. NativeAd calls it when its ad type is 2, passing true for the light theme
     * when the theme value is 1.
     */
    static JSONObject getNativeSmall(boolean isInstallApp, boolean isLightTheme) {
        CustomNewsFeedJson feedJson = null;
        try {
            CustomNewsFeedJson.Builder builder = new CustomNewsFeedJson.Builder(1);
            List<Integer> imageIds = new ArrayList<>();
            // The single icon view doubles as the image slot, so the SDK's image is placed into
            // R.id.icon.
            imageIds.add(R.id.icon);

            if (isInstallApp) {
                // Example: isInstallApp true with isLightTheme false selects
                // custom_native_samll_ad_app_layout and also sets the install id.
                feedJson = builder.setLayoutId(isLightTheme ? R.layout.custom_native_samll_ad_app_layout_light :
                        R.layout.custom_native_samll_ad_app_layout)
                        .setTitleId(R.id.title)
                        .setSumaryId(R.id.summary)
                        .setPopularizeId(R.id.popularize)
                        .setIsInstallApp(isInstallApp)
                        .setSmallImageIds(imageIds)
                        .setInstallId(R.id.install)
                        .build();
            } else {
                feedJson = builder.setLayoutId(isLightTheme ? R.layout.custom_native_samll_ad_layout_light :
                        R.layout.custom_native_samll_ad_layout)
                        .setTitleId(R.id.title)
                        .setSumaryId(R.id.summary)
                        .setPopularizeId(R.id.popularize)
                        .setIsInstallApp(isInstallApp)
                        .setSmallImageIds(imageIds)
                        .build();
            }

            return feedJson.toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static JSONObject getNativeMiddle(boolean isInstallApp, boolean isLightTheme) {
        CustomNewsFeedJson feedJson = null;
        try {
            // Differs from getNativeSmall in the builder argument (0 here, 1 there) and in using
            // setBigImageIds for the icon.
            CustomNewsFeedJson.Builder builder = new CustomNewsFeedJson.Builder(0);
            List<Integer> imageIds = new ArrayList<>();
            imageIds.add(R.id.icon);

            if (isInstallApp) {
                feedJson = builder.setLayoutId(isLightTheme ? R.layout.custom_native_middle_ad_app_layout_light :
                            R.layout.custom_native_middle_ad_app_layout)
                            .setTitleId(R.id.title)
                            .setSumaryId(R.id.summary)
                            .setPopularizeId(R.id.popularize)
                            .setIsInstallApp(isInstallApp)
                            .setBigImageIds(imageIds)
                            .setInstallId(R.id.install)
                            .build();
            } else {
                feedJson = builder.setLayoutId(isLightTheme ? R.layout.custom_native_middle_ad_layout_light :
                        R.layout.custom_native_middle_ad_layout)
                        .setTitleId(R.id.title)
                        .setSumaryId(R.id.summary)
                        .setPopularizeId(R.id.popularize)
                        .setIsInstallApp(isInstallApp)
                        .setBigImageIds(imageIds)
                        .build();
            }

            return feedJson.toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
