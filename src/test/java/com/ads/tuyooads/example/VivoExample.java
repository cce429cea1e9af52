/*
 * Robolectric test that drives a Vivo adapter through every job and prints each callback. It
 * plants app-id meta-data, builds a resumed activity, then calls init and each load and show in
 * turn, advancing the paused main looper between calls so that posted results and timers fire. The
 * class is itself the listener for every ad type, so all events end in its two print helpers; only
 * the banner success callback touches the UI, adding the view to the activity.
 */
package com.ads.tuyooads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ads.tuyooads.channel.TuYooChannel;
import com.ads.tuyooads.channel.config.AdConfig;
import com.ads.tuyooads.channel.config.InternalAdConfig;
import com.ads.tuyooads.channel.config.ProviderConfig;
import com.ads.tuyooads.listener.InternalBannerListener;
import com.ads.tuyooads.listener.InternalInterstitialListener;
import com.ads.tuyooads.listener.InternalNativeFeedListener;
import com.ads.tuyooads.listener.InternalRewardedVideosListener;
import com.ads.tuyooads.listener.InternalSplashListener;
import com.ads.tuyooads.model.InternalAd;
import com.ads.tuyooads.third.Vivo;
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host app's part: runs every job of the Vivo adapter once against the vivo stand-in and
 * prints each listener callback. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoExample implements ThirdSDKManager.HInitListener, InternalBannerListener,
        InternalInterstitialListener, InternalRewardedVideosListener, InternalSplashListener,
        InternalNativeFeedListener {

    /**
     * Kept as a field because onInternalBannerLoadSuccess needs it to attach the banner view.
     */
    private Activity activity;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // Stored as an int, the type Android gives an all-digit android:value, which
        // Utils.getValueFromMeta returns as its digits.
        metaData.putInt("vivo.sdk.appId", 105000001);
        // Placed on the application before any adapter call, so the key is present whenever the
        // adapter reads meta-data.
        app.getApplicationInfo().metaData = metaData;
        // setup() takes the activity through create, start and resume, so it has a window for
        // views to be added to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        Vivo vivo = new Vivo();
        // Both lifecycle calls come before init; in VivoTest a Vivo that skipped them gets
        // onInitializationFailed instead of success.
        vivo.onApplicationCreate(app);
        vivo.onActivityCreate(activity);
        vivo.init(new ProviderConfig(true), this);
        // Robolectric's paused looper runs posted work only when idled; idleFor with zero runs the
        // tasks already due, so the init result prints here.
        runFor(0);

        vivo.bannerLoad(activity, new AdConfig(30), new InternalAdConfig("banner-slot"), this);
        // Sixty simulated seconds give delayed banner events, such as the impression VivoTest
        // waits for, time to fire.
        runFor(60);
        vivo.interstitialLoad(activity, new AdConfig(30), new InternalAdConfig("interstitial-slot"), this);
        runFor(0);
        // Called only after runFor(0) has let the load result through; VivoTest expects a display
        // error when a show comes before the load has finished.
        vivo.interstitialShow();
        runFor(0);
        vivo.rewardedVideoLoad(activity, new AdConfig(30), new InternalAdConfig("video-slot"), this);
        runFor(0);
        vivo.rewardedVideoShow();
        // Twenty simulated seconds of play; anything still pending when the test method returns is
        // never run or printed.
        runFor(20);
        vivo.splashLoad(activity, new AdConfig(30), new InternalAdConfig("splash-slot"), this);
        // Ten seconds is the span after which VivoTest sees the splash dismiss by itself.
        runFor(10);
        // No idle follows because VivoTest shows this failure reported synchronously, during the
        // call itself.
        vivo.nativeFeedLoad(activity, new AdConfig(30), new InternalAdConfig("feed-slot"), this);
        // Destroy comes last; VivoTest shows it detaches a banner that is still on screen.
        vivo.onActivityDestory(activity);
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task due by then; 0
     * runs only tasks already due.
     */
    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Prints one line such as "onInternalSplashShow slot=splash-slot channel=VIVO".
     */
    private static void print(String event, InternalAd ad) {
        System.out.println(event + " slot=" + ad.getSlotId() + " channel=" + ad.getChannel());
    }

    /**
     * Same line as the shorter overload, with the code and message appended after the channel.
     */
    private static void print(String event, InternalAd ad, String message, int code) {
        System.out.println(event + " slot=" + ad.getSlotId() + " channel=" + ad.getChannel()
                + " code=" + code + " message=" + message);
    }

    @Override
    public void onInitializationSuccess(TuYooChannel channel) {
        // The versions are read from the shared enum constant, so they show what the adapter's
        // init stored there, or null if nothing set them.
        System.out.println("onInitializationSuccess channel=" + channel + " sdk=" + channel.getSDKVersion()
                + " adapter=" + channel.getAdapterVersion());
    }

    @Override
    public void onInitializationFailed(int code, String message, TuYooChannel channel) {
        System.out.println("onInitializationFailed channel=" + channel + " code=" + code + " message=" + message);
    }

    @Override
    public void onInternalBannerLoadSuccess(InternalAd ad, View bannerView) {
        print("onInternalBannerLoadSuccess", ad);
        // The adapter only hands over the view and the host places it: here a full-width strip at
        // the view's own height.
        activity.addContentView(bannerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onInternalBannerLoadFailure(InternalAd ad, String message, int code) {
        print("onInternalBannerLoadFailure", ad, message, code);
    }

    @Override
    public void onInternalBannerImpression(InternalAd ad) {
        print("onInternalBannerImpression", ad);
    }

    @Override
    public void onInternalBannerClicked(InternalAd ad) {
        print("onInternalBannerClicked", ad);
    }

    @Override
    public void onInternalBannerClosed(InternalAd ad) {
        print("onInternalBannerClosed", ad);
    }

    @Override
    public void onInternalInterstitialLoadSuccess(InternalAd ad) {
        print("onInternalInterstitialLoadSuccess", ad);
    }

    @Override
    public void onInternalInterstitialLoadFailure(InternalAd ad, String message, int code) {
        print("onInternalInterstitialLoadFailure", ad, message, code);
    }

    @Override
    public void onInternalInterstitialDisplayStarted(InternalAd ad) {
        print("onInternalInterstitialDisplayStarted", ad);
    }

    @Override
    public void onInternalInterstitialDisplayError(InternalAd ad, String message, int code) {
        print("onInternalInterstitialDisplayError", ad, message, code);
    }

    @Override
    public void onInternalInterstitialClicked(InternalAd ad) {
        print("onInternalInterstitialClicked", ad);
    }

    @Override
    public void onInternalInterstitialClosed(InternalAd ad) {
        print("onInternalInterstitialClosed", ad);
    }

    @Override
    public void onInternalRewardedVideoLoadSuccess(InternalAd ad) {
        print("onInternalRewardedVideoLoadSuccess", ad);
    }

    @Override
    public void onInternalRewardedVideoLoadFailure(InternalAd ad, String message, int code) {
        print("onInternalRewardedVideoLoadFailure", ad, message, code);
    }

    @Override
    public void onInternalRewardedVideoDisplayStarted(InternalAd ad) {
        print("onInternalRewardedVideoDisplayStarted", ad);
    }

    @Override
    public void onInternalRewardedVideoDisplayError(InternalAd ad, String message, int code) {
        print("onInternalRewardedVideoDisplayError", ad, message, code);
    }

    @Override
    public void onInternalRewardedVideoDisplayCompleted(InternalAd ad) {
        print("onInternalRewardedVideoDisplayCompleted", ad);
    }

    @Override
    public void onInternalRewardedVideoRewarded(InternalAd ad) {
        print("onInternalRewardedVideoRewarded", ad);
    }

    @Override
    public void onInternalRewardedVideoClosed(InternalAd ad) {
        print("onInternalRewardedVideoClosed", ad);
    }

    @Override
    public void onInternalSplashShow(InternalAd ad) {
        print("onInternalSplashShow", ad);
    }

    @Override
    public void onInternalSplashError(InternalAd ad, String message, int code) {
        print("onInternalSplashError", ad, message, code);
    }

    @Override
    public void onInternalSplashClick(InternalAd ad) {
        print("onInternalSplashClick", ad);
    }

    @Override
    public void onInternalSplashDismiss(InternalAd ad) {
        print("onInternalSplashDismiss", ad);
    }

    @Override
    public void onInternalNativeFeedLoadFailure(InternalAd ad, String message, int code) {
        print("onInternalNativeFeedLoadFailure", ad, message, code);
    }
}
