/*
 * Keeps one shared MarketHelper that maps a build flavor name to a numeric market type and to
 * channel and region values on an ApkIdentify, then answers which store build and which ad
 * networks apply. initialize or setMarketType sets that state; until then marketType stays 1 and
 * the Google paths are used. The ad checks use substring matches on the adNames string when one
 * was given, and otherwise fall back to the market type. The open methods send a market: or
 * store-specific URL for the store tied to the market type, and fall back to a generic market link
 * or a web page when that store app is missing or fails to start.
 */
package com.lordavia.core.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.lordavia.core.R;
import com.lordavia.core.analytics.ApkIdentify;

import java.util.List;

/**
 * 市场推广
 */
public class MarketHelper {

    /**
     * Created lazily by getInstance or initialize, which share this one instance.
     */
    private static MarketHelper _instance;

    /**
     * Numeric store code set by setMarketType; it starts at 1, the Google code, so a helper that
     * was never initialized behaves as a Google build.
     */
    private int marketType = 1;
    /**
     * When non-null, this overrides the market-type defaults in every isUse...Ad check through
     * substring matches, so "facebook,admob" enables both.
     */
    private String mAdNames;

    private boolean isFreeVersion = false;

    /**
     * Receives channel and region from setMarketType and is read by isOverseaVersion.
     */
    private ApkIdentify apkIdentify = new ApkIdentify();

    public static MarketHelper getInstance() {
        if (_instance == null) {
            _instance = new MarketHelper();
        }
        return _instance;
    }

    /**
     * 初始化，根据渠道名设置市场类型。
     */
    @Deprecated
    public static void initialize(String flavorName) {
        if (_instance == null) {
            _instance = new MarketHelper();
        }
        // This deprecated form leaves mAdNames untouched, so the ad checks keep following the
        // market type.
        _instance.setMarketType(flavorName);
    }
    private void setAdNames(String adNames) {
        this.mAdNames = adNames;
    }
    /**
     * 初始化，根据渠道名设置市场类型，并设置支持的广告名。
     *
     * @param flavorName 渠道名
     * @param adNames    支持的广告名
     */
    public static void initialize(String flavorName, String adNames) {
        // The market type is set first, then adNames, which from then on overrides the market-type
        // ad rules.
        initialize(flavorName);
        getInstance().setAdNames(adNames);
    }

    public ApkIdentify getApkIdentify() {
        return apkIdentify;
    }

    public boolean isGoogleVersion() {
        // Both 1 (plain google flavor) and 8 (google flavor with intl) count as Google builds.
        return marketType == 1 || marketType == 8;
    }

    public boolean isQQVersion() {
        return marketType == 4;
    }

    public boolean isUseQQGTDAd() {
        // With adNames given, the substring "gdt" decides; otherwise QQ, both non-intl Huawei
        // types, type 12 (alia) and type 99 (lenovo or cn flavors) use GDT ads.
        return mAdNames != null ? mAdNames.contains("gdt") :
                isQQVersion() || isHuaWeiVersion() || isHuaWeiGDTVersion() || marketType == 12 || marketType == 99;
    }

    public boolean isUseOppoAd() {
        return mAdNames != null ? mAdNames.contains("oppo") :
                isOppoVersion();
    }

    public boolean isHuaWeiVersion() {
        return marketType == 10;
    }

    public boolean isHuaWeiGDTVersion() {
        return marketType == 11;
    }

    public boolean isHuaWeiIntlVersion() {
        return marketType == 7;
    }

    public boolean isSamsungVersion() {
        return marketType == 9;
    }

    public boolean isUseFacebookAd() {
        // Without adNames, Google, Huawei intl and Samsung builds use Facebook ads.
        return mAdNames != null ? mAdNames.contains("facebook") :
                isGoogleVersion() || isHuaWeiIntlVersion() || isSamsungVersion();
    }

    public boolean isOverseaVersion() {
        // The region string decides; setMarketType sets it to "oversea" for google, samsung,
        // huawei intl and oppo intl flavors.
        return this.apkIdentify != null ? "oversea".equals(this.apkIdentify.getRegion()) : isUseFacebookAd();
    }

    public boolean isOppoVersion() {
        return marketType == 3;
    }

    /**
     * 是否是免费版本
     *
     * @return 渠道名以“free”结尾时返回true，否则返回false
     */
    public boolean isFreeVersion() {
        return isFreeVersion;
    }

    public boolean isXiaoMiVersion() {
        return marketType == 2;
    }

    @Deprecated
    public boolean isUseXiaoMiAd() {
        return mAdNames != null ? mAdNames.contains("xiaomi") : isXiaoMiVersion();
    }

    /**
     * 是否使用AdMob广告。
     */
    public boolean isUseAdmob() {
        // Without adNames, AdMob follows the same three builds as Facebook.
        return mAdNames != null ? mAdNames.contains("admob") : isGoogleVersion() || isSamsungVersion() || isHuaWeiIntlVersion();
    }

    public void setMarketType(String flavorName) {
        // An empty flavor keeps the previous market type and identity values.
        if (!TextUtils.isEmpty(flavorName)) {
            // Region defaults to china for each non-empty flavor; the google, samsung, huawei intl
            // and oppo intl branches overwrite it, and the final else sets other.
            apkIdentify.setRegion("china");
            // The checks are substring tests in a fixed order and the first match wins, so
            // "huawei_google" is treated as Google because google is tested first.
            if (flavorName.contains("google")) {
                if (flavorName.contains("intl")) {
                    marketType = 8;
                } else {
                    marketType = 1;
                }
                apkIdentify.setChannel("googleplay");
                apkIdentify.setRegion("oversea");
            } else if (flavorName.contains("xiao_mi")) {
                marketType = 2;
                apkIdentify.setChannel("mi");
            } else if (flavorName.contains("oppo")) {
                marketType = 3;
                if (flavorName.contains("intl")) {
                    apkIdentify.setRegion("oversea");
                }
                apkIdentify.setChannel("oppo");
            } else if (flavorName.contains("qq")) {
                marketType = 4;
                apkIdentify.setChannel("tencent");
            } else if (flavorName.contains("huawei")) {
                // Huawei starts at 10, then intl gives 7 and gtd gives 11; intl is tested first,
                // so a flavor containing both becomes 7.
                marketType = 10;
                if (flavorName.contains("intl")) {
                    marketType = 7;
                    apkIdentify.setRegion("oversea");
                } else if (flavorName.contains("gtd")) {
                    marketType = 11;
                }
                apkIdentify.setChannel("huawei");
            } else if (flavorName.contains("vivo")) {
                marketType = 5;
                apkIdentify.setChannel("vivo");
            } else if (flavorName.contains("samsung")) {
                marketType = 9;
                apkIdentify.setChannel("samsung");
                apkIdentify.setRegion("oversea");
            } else if (flavorName.contains("alia")) {
                marketType = 12;
                apkIdentify.setChannel("uc");
            } else if (flavorName.contains("m360") || flavorName.contains("qihoo360")) {
                marketType = 13;
                apkIdentify.setChannel("qihoo360");
            } else if (flavorName.contains("sogou")) {
                marketType = 14;
                apkIdentify.setChannel("sogou");
            } else if (flavorName.contains("lenovo")) {
                marketType = 99;
                apkIdentify.setChannel("lenovo");
            } else if (flavorName.contains("flyme")) {
                marketType = 15;
                apkIdentify.setChannel("flyme");
            } else if (flavorName.contains("cn")) {
                marketType = 99;
                apkIdentify.setChannel("other");
            } else {
                // Unrecognized flavors get type 6, which the default branches of openMarket and
                // openMarketSearch handle.
                marketType = 6;
                apkIdentify.setRegion("other");
                apkIdentify.setChannel("other");
            }
        }
        // Computed even for an empty flavor, which does not end with free; "google_free" gives
        // true.
        isFreeVersion = flavorName.endsWith("free");
    }

    /**
     * 打开市场
     */
    public void openMarket(Context context, String packageName) {
        // Types without a case, such as 3 (oppo), 5 (vivo) or 8 (google intl), fall to the generic
        // market link.
        switch (marketType) {
            case 1:
                openGooglePlayMarket(context, packageName);
                break;
            case 2:
                openXiaoMiMarket(context, packageName);
                break;
            case 4:
                openQQMarket(context, packageName);
                break;
            case 7:
            case 10:
            case 11:
                openHuaWeiMarket(context, packageName);
                break;
            case 9:
                openSamsungMarket(context, packageName);
                break;
            case 12:
                openWandoujiaMarket(context, packageName);
                break;
            default:
                openOtherMarket(context, packageName);
                break;
        }
    }

    /**
     * 搜索市场
     */
    public void openMarketSearch(Context context, String searchWord) {
        // Only type 1 uses a real search URL; the Xiaomi and QQ cases pass the search word to
        // their detail-page openers, and every other type uses a generic market search.
        switch (marketType) {
            case 1:
                openGooglePlayMarketSearch(context, searchWord);
                break;
            case 2:
                openXiaoMiMarket(context, searchWord);
                break;
            case 4:
                openQQMarket(context, searchWord);
                break;
            default:
                openOtherMarketSearch(context, searchWord);
                break;
        }
    }

    private Intent getLinkIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * With no target package, the intent goes to whichever app handles the URL.
     */
    private boolean sendIntent(Context context, String url) {
        return sendIntent(context, url, null);
    }

    public void openSamsungMarket(Context context, String packageName) {
        // Tries the Samsung store scheme first; if that fails, the web page is started with
        // FLAG_ACTIVITY_NEW_TASK, so a non-activity context can launch it, and outside the
        // try/catch of sendIntent.
        String url = "samsungapps://ProductDetail/" + packageName;
        boolean success = sendIntent(context, url);
        if (!success) {
            Intent intent = getLinkIntent("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openHuaWeiMarket(Context context, String packageName) {
        // Falls back to the generic market link when the Huawei store is absent or fails to start.
        boolean success = sendIntent(context, "market://details?id=" + packageName, "com.huawei.appmarket");
        if (!success) {
            openOtherMarket(context, packageName);
        }
    }

    /**
     * Returns true only if startActivity did not throw. When packageName is given, the intent is
     * pinned to that app only if it is among the resolvers for the URL; otherwise this returns
     * false without trying, so callers can fall back.
     */
    private boolean sendIntent(Context context, String url, String packageName) {
        boolean success = false;
        final Intent intent = getLinkIntent(url);
        if (!TextUtils.isEmpty(packageName)) {
            boolean hasMarketApp = false;
            // Flags 0 returns all matching activities; the loop stops at the first one whose
            // package equals the wanted store.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : list) {
                String name = resolveInfo.activityInfo.packageName;
                if (name.equals(packageName)) {
                    intent.setPackage(packageName);
                    hasMarketApp = true;
                    break;
                }
            }
            if (!hasMarketApp) {
                return success;
            }
        }
        // Start failures, for instance no handler for the URI, are caught and logged, leaving
        // success false.
        try {
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public void openWandoujiaMarket(Context context, String packageName) {
        // Used for type 12 (alia flavors): the Wandoujia app package is required, otherwise the
        // generic market link is sent.
        boolean success = sendIntent(context, "market://details?id=" + packageName, "com.wandoujia.phoenix2");
        if (!success) {
            openOtherMarket(context, packageName);
        }
    }

    public void openGooglePlayMarket(Context context, String packageName) {
        // Play Store app first, then the Play web URL through any handler; the second result is
        // ignored.
        boolean success = sendIntent(context, "market://details?id=" + packageName, "com.android.vending");
        if (!success) {
            sendIntent(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public void openXiaoMiMarket(Context context, String packageName) {
        // Same two-step pattern, with the Xiaomi store app first and its web detail page second.
        boolean success = sendIntent(context, "market://details?id=" + packageName, "com.xiaomi.market");
        if (!success) {
            sendIntent(context, "http://app.mi.com/details?id=" + packageName);
        }
    }

    public void openQQMarket(Context context, String packageName) {
        // Tencent store app first, then its web detail page.
        boolean success = sendIntent(context, "market://details?id=" + packageName, "com.tencent.android.qqdownloader");

        if (!success) {
            sendIntent(context, "http://sj.qq.com/myapp/detail.htm?apkName=" + packageName);
        }
    }

    public void openOtherMarket(Context context, String packageName) {
        // Any app that accepts market: links may open this, and a failure is only logged.
        sendIntent(context, "market://details?id=" + packageName);
    }

    public void openGooglePlayMarketSearch(Context context, String searchWord) {
        // searchWord is matched as a publisher name through the pub: prefix, in the Play Store app
        // first and then on the web.
        boolean success = sendIntent(context, "market://search?q=pub:" +
                searchWord, "com.android.vending");
        if (!success) {
            sendIntent(context, "http://play.google.com/store/search?q=pub:" +
                    searchWord);
        }
    }

    public void openOtherMarketSearch(Context context, String searchWord) {
        sendIntent(context, "market://search?q=pub:" + searchWord);
    }

    public void sendFeedback(Context context, String email, String reportSystem, String appName, String appVersionCode, String appVersionName) {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps, and reportSystem
        // becomes the chooser title.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + appName);
        // Four leading blank lines leave room for the user's own text above the tips string and
        // the app, package and version details.
        String content = "\n" + "\n" + "\n" + "\n" +
                context.getString(R.string.feedback_mail_tips) +
                "\n" + "App Name: " + appName +
                "\n" + "Package Name: " + context.getPackageName() +
                "\n" + "Version Code: " + appVersionCode +
                "\n" + "Version Name: " + appVersionName;
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

        context.startActivity(Intent.createChooser(emailIntent,
                reportSystem));
    }
}
