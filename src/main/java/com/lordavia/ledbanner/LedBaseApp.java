/*
 * On creation, sets up the market helper, analytics and the ad library in that order. MarketHelper
 * is initialized first, because the channel and region, the interstitial decision and the ad
 * network choice below all read its singleton. setupAdIds picks one main ad network by first
 * match, sets frequencies and the show flag, and calls setup last.
 */
package com.lordavia.ledbanner;

import com.lordavia.ad.AdsProvider;
import com.lordavia.ad.LordaViaAds;
import com.lordavia.analytics.firebase.LordaviaAnalyticsService;
import com.lordavia.core.AdBaseApplication;
import com.lordavia.core.analytics.ApkIdentify;
import com.lordavia.core.helper.MarketHelper;

public abstract class LedBaseApp extends AdBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MarketHelper.initialize("qq_free", "xiaomi");

        ApkIdentify apkIdentify = MarketHelper.getInstance().getApkIdentify();

        LordaviaAnalyticsService.initialize(this);

        //设置分析服务的通道（渠道）和区域
        LordaviaAnalyticsService.getInstance().setUserChannel(apkIdentify.getChannel());
        LordaviaAnalyticsService.getInstance().setUserRegion(apkIdentify.getRegion());

        //非三星、谷歌且不用QQ广告时，切换时不显示插屏
        if(MarketHelper.getInstance().isSamsungVersion()||MarketHelper.getInstance().isGoogleVersion()||MarketHelper.getInstance().isUseQQGTDAd()){
        }else{
            // Interstitials on switch are turned off only for builds that are neither Samsung nor
            // Google and do not use QQ ads; other builds keep the base default.
            setShowInterstitialWhenSwitch(false);
        }
        //广告
        LordaViaAds.getInstance().setBaseAdsProvider(new AdsProvider());
        setupAdIds();
    }

    //设置广告类型及参数
    private void setupAdIds() {
        // The first matching network wins; if none match, no main ad type is set here.
        if (MarketHelper.getInstance().isUseAdmob()) {
            //谷歌广告
            LordaViaAds.getInstance().setMainAdTypeName("admob");
        } else if (MarketHelper.getInstance().isUseQQGTDAd()) {
            //QQ模式
            LordaViaAds.getInstance().setMainAdTypeName("qq");
        } else if (MarketHelper.getInstance().isUseOppoAd()) {
            //OPPO广告
            LordaViaAds.getInstance().setMainAdTypeName("oppo");
        } else if(MarketHelper.getInstance().isUseXiaoMiAd()){
            //小米广告
            LordaViaAds.getInstance().setMainAdTypeName("xiaomi");
        }
        LordaViaAds lordaViaAds = LordaViaAds.getInstance();
        //设置插屏广告的频率
        lordaViaAds.setInterstitialFrequency(7);
        //是否显示广告
        lordaViaAds.setShowAd(MarketHelper.getInstance().isFreeVersion());
        //设置加载原生广告频率
        lordaViaAds.setListNativeFrequency(15);
        // Called after the ad type, frequencies and show flag are set, so setup runs with them in
        // place.
        lordaViaAds.setup(getApplicationContext(), "xiaomi");
    }
}
