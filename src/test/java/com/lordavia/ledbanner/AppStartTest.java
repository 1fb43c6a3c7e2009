/*
 * Checks what the application sets up at start and how LordaViaAds chooses ad objects. Robolectric
 * starts LedBannerApp, which selects the QQ free market with Xiaomi ads, logs channel and region
 * properties and configures the LordaViaAds singleton; the first test reads that state back. With
 * ads shown, the getters return Xiaomi classes. With ads off, an empty unit id, or the admob name,
 * they return the Simple* classes. The last tests follow a native ad request that gets no ad, and
 * a separately created instance initialised from copied units.
 */
package com.lordavia.ledbanner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lordavia.ad.LordaViaAds;
import com.lordavia.ad.SimpleBannerView;
import com.lordavia.ad.SimpleInterstitialAd;
import com.lordavia.ad.SimpleNativeAd;
import com.lordavia.ad.SimpleSplashAd;
import com.lordavia.core.helper.MarketHelper;
import com.xiaomi.ad.NativeAdInfoIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startUpSetsMarketAnalyticsAndXiaomiAds() {
        // Robolectric builds the manifest's application class before each test, so start-up code
        // has already run by this point.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LedBannerApp);
        MarketHelper market = MarketHelper.getInstance();
        assertTrue(market.isQQVersion() && market.isFreeVersion() && market.isUseXiaoMiAd());
        assertFalse(market.isOverseaVersion());

        // Analytics properties are checked through the log Robolectric captures for the
        // FirebaseAnalytics tag, where each appears as name=value at the end of a message.
        assertTrue(loggedProperty("apk_channel=tencent"));
        assertTrue(loggedProperty("apk_region=china"));

        LordaViaAds ads = LordaViaAds.getInstance();
        assertTrue(ads.isShowAd());
        assertEquals("xiaomi", ads.getMainAdTypeName());
        // getAdUnits() with no name returns the main provider's units, getAdUnits("xiaomi") names
        // the provider, and extra ids are looked up by key.
        assertEquals("YOUR_XIAOMI_BANNER_ID", ads.getAdUnits().getBannerId());
        assertEquals("YOUR_XIAOMI_NATIVE_EXIT_ID", ads.getAdUnits("xiaomi").getAdditionalId("exit_menu"));
    }

    @Test
    public void adsComeFromTheProviderWhenShownAndAreEmptyWhenOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LordaViaAds ads = LordaViaAds.getInstance();

        assertTrue(ads.getBannerView(activity) instanceof com.lordavia.ad.xiaomi.BannerView);
        assertTrue(ads.getNativeAd(activity, "native") instanceof com.lordavia.ad.xiaomi.NativeAd);
        assertTrue(ads.getSplashAd("splash") instanceof com.lordavia.ad.xiaomi.SplashAd);
        // the Xiaomi interstitial id is empty: no interstitial is asked of the network
        assertTrue(ads.getInterstitialAd(activity, ads.getAdUnits().getInterstitialId()) instanceof SimpleInterstitialAd);
        assertTrue(ads.getInterstitialAd(activity, "interstitial") instanceof com.lordavia.ad.xiaomi.InterstitialAd);
        // Asking by the admob name yields SimpleNativeAd even though ads are on.
        assertTrue(ads.getNativeAd("admob", activity, "native") instanceof SimpleNativeAd);

        // With ads off every getter returns a Simple* class, including getNativeAdShowcase given a
        // null first argument.
        ads.setShowAd(false);
        assertTrue(ads.getBannerView(activity) instanceof SimpleBannerView);
        assertTrue(ads.getNativeAd(activity, "native") instanceof SimpleNativeAd);
        assertTrue(ads.getNativeAdShowcase(null, activity, "native") instanceof SimpleNativeAd);
        assertTrue(ads.getInterstitialAd(activity, "interstitial") instanceof SimpleInterstitialAd);
        assertTrue(ads.getSplashAd("splash") instanceof SimpleSplashAd);
    }

    @Test
    public void xiaomiNativeAdThatIsNotFilledLeavesItsContainerEmpty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The first load ends in onNativeInfoFail, whose message is the first log under the XiaoMi
        // NativeAd tag, and nothing is added to the container.
        com.lordavia.ad.adapter.BaseNativeAd nativeAd = LordaViaAds.getInstance().getNativeAd(activity, "native");
        nativeAd.loadNativeAd(container);
        TestSupport.idle();
        assertEquals(0, container.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("XiaoMi NativeAd").get(0).msg.startsWith("onNativeInfoFail"));

        // The count of 3 covers the three loadNativeAd calls: the failed one above, this one,
        // answered by hand with an empty list, and the one after it.
        nativeAd.loadNativeAd(container);
        ((com.lordavia.ad.xiaomi.NativeAd) nativeAd).onNativeInfoSuccess(new ArrayList<NativeAdInfoIndex>());
        nativeAd.loadNativeAd(container);                         // an answer with no ads ends that request too
        TestSupport.idle();
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XiaoMi NativeAd")) {
            if (item.msg.contains("no ad for native")) requests++;
        }
        assertEquals(3, requests);
    }

    @Test
    public void initializeKeepsThePlatformsItCreates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new instance rather than the singleton, so initialize runs on fresh state; it borrows
        // the singleton's Xiaomi units.
        LordaViaAds ads = new LordaViaAds();
        ads.addAdUnits("xiaomi", LordaViaAds.getInstance().getAdUnits("xiaomi"));
        ads.setMainAdTypeName("xiaomi");
        ads.setShowAd(true);
        // With a null second argument, initialize must still create the Xiaomi platform, since the
        // banner that follows comes from it.
        ads.initialize(activity, null);
        assertTrue(ads.getBannerView(activity) instanceof com.lordavia.ad.xiaomi.BannerView);
    }

    /**
     * Scans every FirebaseAnalytics log line and matches only the end of each message, so any text
     * before name=value is accepted.
     */
    private static boolean loggedProperty(String property) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.endsWith(property)) return true;
        }
        return false;
    }
}
