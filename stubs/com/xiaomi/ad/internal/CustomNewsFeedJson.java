/*
 * Stand-in for the Xiaomi ad SDK (com.xiaomi.ad), which no registry serves:
 * the description of a custom native ad layout (layout and view ids) as JSON.
 */
package com.xiaomi.ad.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CustomNewsFeedJson {
    private final Builder mBuilder;

    private CustomNewsFeedJson(Builder builder) {
        mBuilder = builder;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", mBuilder.type);
        json.put("isInstallApp", mBuilder.isInstallApp);
        putId(json, "layoutId", mBuilder.layoutId);
        putId(json, "titleId", mBuilder.titleId);
        putId(json, "summaryId", mBuilder.summaryId);
        putId(json, "popularizeId", mBuilder.popularizeId);
        putId(json, "installId", mBuilder.installId);
        putIds(json, "smallImageIds", mBuilder.smallImageIds);
        putIds(json, "bigImageIds", mBuilder.bigImageIds);
        return json;
    }

    // 0 = not given
    private static void putId(JSONObject json, String key, int id) throws JSONException {
        if (id != 0) {
            json.put(key, id);
        }
    }

    private static void putIds(JSONObject json, String key, List<Integer> ids) throws JSONException {
        if (ids != null) {
            json.put(key, new JSONArray(ids));
        }
    }

    public static class Builder {
        private final int type;
        private int layoutId;
        private int titleId;
        private int summaryId;
        private int popularizeId;
        private int installId;
        private boolean isInstallApp;
        private List<Integer> smallImageIds;
        private List<Integer> bigImageIds;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setSumaryId(int summaryId) {
            this.summaryId = summaryId;
            return this;
        }

        public Builder setPopularizeId(int popularizeId) {
            this.popularizeId = popularizeId;
            return this;
        }

        public Builder setInstallId(int installId) {
            this.installId = installId;
            return this;
        }

        public Builder setIsInstallApp(boolean isInstallApp) {
            this.isInstallApp = isInstallApp;
            return this;
        }

        public Builder setSmallImageIds(List<Integer> smallImageIds) {
            this.smallImageIds = smallImageIds;
            return this;
        }

        public Builder setBigImageIds(List<Integer> bigImageIds) {
            this.bigImageIds = bigImageIds;
            return this;
        }

        public CustomNewsFeedJson build() {
            return new CustomNewsFeedJson(this);
        }
    }
}
