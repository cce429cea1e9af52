/*
 * Robolectric and Mockito tests of the Vivo adapter's public calls. Each test gets a new activity
 * with app-id meta-data and an adapter past its lifecycle calls, feeds mock listeners, advances
 * the paused main looper with idle, and verifies which callbacks arrive with which slot and code.
 * Success paths check load, display, click and close per ad type; failure paths pass a null
 * activity or an empty slot id. The last tests swap ADBoxRandomTest for a static mock to force
 * each gate outcome, then check the real class's draw.
 */
package com.ads.tuyooads.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.ads.tuyooads.thirdSDK.ThirdSDKManager;
import com.ads.tuyooads.utils.ADBoxRandomTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VivoTest {

    /**
     * One shared config for every load, a banner interval of 30 seconds.
     */
    private static final AdConfig CONFIG = new AdConfig(30);

    /**
     * A new adapter per test, since JUnit builds a new test object for every test method.
     */
    private final Vivo vivo = new Vivo();
    private Activity activity;
    /**
     * Top of the window's view tree; the splash tests count its children to see a splash view
     * added and then removed.
     */
    private ViewGroup decor;

    @Before
    public void setUp() {
        Bundle metaData = new Bundle();
        metaData.putInt("vivo.sdk.appId", 105000001);
        // Set before the adapter's lifecycle calls below, so the app id is present whenever the
        // adapter reads meta-data.
        RuntimeEnvironment.getApplication().getApplicationInfo().metaData = metaData;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
        // Every test starts from an adapter that has had both lifecycle calls; the first test
        // relies on this, as its bare new Vivo() fails init.
        vivo.onApplicationCreate(RuntimeEnvironment.getApplication());
        vivo.onActivityCreate(activity);
    }

    @After
    public void tearDown() {
        // ADBoxRandomTest.enabled is static and outlives the test, so leaving it on would make
        // later tests in this JVM draw random outcomes.
        ADBoxRandomTest.setEnabled(false);
    }

    private static InternalAd slot(String slotId) {
        // Mockito matcher that accepts only an ad with this slot id on the VIVO channel. Once one
        // argument of a verified call is a matcher, all must be, hence eq around the codes.
        return argThat(ad -> slotId.equals(ad.getSlotId()) && ad.getChannel() == TuYooChannel.VIVO);
    }

    private static void idle(long seconds) {
        // Moves the simulated clock forward by the given seconds; idle(0) runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View dialogContent() {
        // Takes the newest dialog's first child inside android.R.id.content as the ad view, so it
        // expects the adapter to show in a Dialog with the ad view first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void initReportsSuccessWithVersionsAndFailsWithoutApplication() {
        // Clears the shared enum fields so the assertions below prove that this init set them, not
        // an earlier test.
        TuYooChannel.VIVO.setSDKVersion(null);
        TuYooChannel.VIVO.setAdapterVersion(null);
        ThirdSDKManager.HInitListener listener = mock(ThirdSDKManager.HInitListener.class);
        vivo.init(new ProviderConfig(true), listener);
        idle(0);
        verify(listener).onInitializationSuccess(TuYooChannel.VIVO);
        // Exact strings the adapter's init must store on the enum.
        assertEquals("5.4.6.0", TuYooChannel.VIVO.getSDKVersion());
        assertEquals("1.8.2.17", TuYooChannel.VIVO.getAdapterVersion());

        ThirdSDKManager.HInitListener early = mock(ThirdSDKManager.HInitListener.class);
        // A fresh Vivo skips the lifecycle calls made in setUp, so this checks the failure path;
        // verifyNoMoreInteractions also rules out a success call alongside it.
        new Vivo().init(new ProviderConfig(false), early);
        idle(0);
        verify(early).onInitializationFailed(eq(41601), any(), eq(TuYooChannel.VIVO));
        verifyNoMoreInteractions(early);
    }

    @Test
    public void bannerLoadsShowsOncePerLoadClicksAndCloses() {
        InternalBannerListener listener = mock(InternalBannerListener.class);
        ArgumentCaptor<View> view = ArgumentCaptor.forClass(View.class);
        // Two rounds show that each load yields its own success and one impression: times(load)
        // counts the total so far, 1 then 2.
        for (int load = 1; load <= 2; load++) {
            vivo.bannerLoad(activity, CONFIG, new InternalAdConfig("banner"), listener);
            verify(listener, times(load)).onInternalBannerLoadSuccess(slot("banner"), view.capture());
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            activity.addContentView(view.getValue(), new ViewGroup.LayoutParams(-1, -2));
            // 100 seconds span several 30-second banner intervals, yet the count must stay at one
            // impression per load.
            idle(100);
            verify(listener, times(load)).onInternalBannerImpression(slot("banner"));
        }
        // The view from the second load; child 0 is expected to be the ad and child 1 its close
        // control.
        ViewGroup banner = (ViewGroup) view.getValue();
        banner.getChildAt(0).performClick();
        verify(listener).onInternalBannerClicked(slot("banner"));
        banner.getChildAt(1).performClick();
        verify(listener).onInternalBannerClosed(slot("banner"));
        // Closing must also detach the banner from its parent.
        assertNull(banner.getParent());
    }

    @Test
    public void bannerHideAndActivityDestroyTakeTheBannerDown() {
        InternalBannerListener listener = mock(InternalBannerListener.class);
        ArgumentCaptor<View> view = ArgumentCaptor.forClass(View.class);
        vivo.bannerLoad(activity, CONFIG, new InternalAdConfig("banner"), listener);
        verify(listener).onInternalBannerLoadSuccess(any(), view.capture());
        activity.addContentView(view.getValue(), new ViewGroup.LayoutParams(-1, -2));
        // bannerHide must remove the view from the hierarchy the host added it to.
        vivo.bannerHide();
        assertNull(view.getValue().getParent());

        vivo.bannerLoad(activity, CONFIG, new InternalAdConfig("banner"), listener);
        // times(2) because the count covers both loads; the captor then holds the second view as
        // its latest value.
        verify(listener, times(2)).onInternalBannerLoadSuccess(any(), view.capture());
        activity.addContentView(view.getValue(), new ViewGroup.LayoutParams(-1, -2));
        // Destroying the activity must detach the banner too.
        vivo.onActivityDestory(activity);
        assertNull(view.getValue().getParent());
    }

    @Test
    public void bannerWithoutActivityOrAdFails() {
        InternalBannerListener listener = mock(InternalBannerListener.class);
        // No idle before the verify, so the null-activity failure must be reported during the
        // call.
        vivo.bannerLoad(null, CONFIG, new InternalAdConfig("banner"), listener);
        verify(listener).onInternalBannerLoadFailure(slot("banner"), any(), eq(41602));
        // An empty slot id fails with the same code, also synchronously.
        vivo.bannerLoad(activity, CONFIG, new InternalAdConfig(""), listener);
        verify(listener).onInternalBannerLoadFailure(slot(""), any(), eq(41602));
    }

    @Test
    public void interstitialLoadsShowsClicksAndCloses() {
        InternalInterstitialListener listener = mock(InternalInterstitialListener.class);
        vivo.interstitialLoad(activity, CONFIG, new InternalAdConfig("inter"), listener);
        // The load result is posted, so it is seen only after idling.
        idle(0);
        verify(listener).onInternalInterstitialLoadSuccess(slot("inter"));
        vivo.interstitialShow();
        idle(0);
        verify(listener).onInternalInterstitialDisplayStarted(slot("inter"));
        // Clicking the dialog's ad view must be reported as an interstitial click.
        dialogContent().performClick();
        verify(listener).onInternalInterstitialClicked(slot("inter"));
        // Dismissing the dialog is what leads to the closed callback, seen after one idle.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        verify(listener).onInternalInterstitialClosed(slot("inter"));
    }

    @Test
    public void interstitialWithoutActivityOrAdFails() {
        InternalInterstitialListener listener = mock(InternalInterstitialListener.class);
        vivo.interstitialLoad(null, CONFIG, new InternalAdConfig("inter"), listener);
        // A null activity fails at once, with its own code.
        verify(listener).onInternalInterstitialLoadFailure(slot("inter"), any(), eq(41613));
        vivo.interstitialLoad(activity, CONFIG, new InternalAdConfig(""), listener);
        idle(0);
        // An empty slot fails only after idling, with any code; verifyNoMoreInteractions rules out
        // a success or any other event.
        verify(listener).onInternalInterstitialLoadFailure(slot(""), any(), anyInt());
        verifyNoMoreInteractions(listener);
    }

    @Test
    public void rewardedVideoLoadsPlaysRewardsAndCloses() {
        InternalRewardedVideosListener listener = mock(InternalRewardedVideosListener.class);
        vivo.rewardedVideoLoad(activity, CONFIG, new InternalAdConfig("video"), listener);
        idle(0);
        verify(listener).onInternalRewardedVideoLoadSuccess(slot("video"));
        vivo.rewardedVideoShow();
        idle(0);
        verify(listener).onInternalRewardedVideoDisplayStarted(slot("video"));
        // Thirty simulated seconds let the play run out; both completion and reward must have
        // fired by then.
        idle(30);
        verify(listener).onInternalRewardedVideoDisplayCompleted(slot("video"));
        verify(listener).onInternalRewardedVideoRewarded(slot("video"));
        // Close comes from dismissing the dialog, not from the play ending.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        verify(listener).onInternalRewardedVideoClosed(slot("video"));
    }

    @Test
    public void rewardedVideoShownEarlyOrWithoutActivityFails() {
        InternalRewardedVideosListener listener = mock(InternalRewardedVideosListener.class);
        vivo.rewardedVideoLoad(activity, CONFIG, new InternalAdConfig("video"), listener);
        // Show straight after load, before idling lets the load finish, must give a display error
        // with 41610 instead of a start.
        vivo.rewardedVideoShow();
        idle(0);
        verify(listener).onInternalRewardedVideoDisplayError(slot("video"), any(), eq(41610));
        // A null activity fails synchronously with 41603.
        vivo.rewardedVideoLoad(null, CONFIG, new InternalAdConfig("video"), listener);
        verify(listener).onInternalRewardedVideoLoadFailure(slot("video"), any(), eq(41603));
    }

    @Test
    public void splashShowsClicksAndDismissesLeavingTheContent() {
        InternalSplashListener listener = mock(InternalSplashListener.class);
        // Recorded so the test can prove the splash is layered on the decor view and leaves the
        // app content in place.
        View content = activity.findViewById(android.R.id.content);
        int children = decor.getChildCount();
        vivo.splashLoad(activity, CONFIG, new InternalAdConfig("splash"), listener);
        idle(0);
        verify(listener).onInternalSplashShow(slot("splash"));
        // The splash is expected as a new decor child at index children: with one child before the
        // load, it is child 1.
        decor.getChildAt(children).performClick();
        verify(listener).onInternalSplashClick(slot("splash"));
        // The splash must end by itself within ten simulated seconds, without any dismiss action.
        idle(10);
        verify(listener).onInternalSplashDismiss(slot("splash"));
        // The splash view must be gone and android.R.id.content must still be the same view
        // object.
        assertEquals(children, decor.getChildCount());
        assertSame(content, activity.findViewById(android.R.id.content));
    }

    @Test
    public void splashWithoutActivityOrAdFails() {
        InternalSplashListener listener = mock(InternalSplashListener.class);
        int children = decor.getChildCount();
        // An empty slot gives an error after idling and must leave no view on the decor.
        vivo.splashLoad(activity, CONFIG, new InternalAdConfig(""), listener);
        idle(0);
        verify(listener).onInternalSplashError(slot(""), any(), anyInt());
        assertEquals(children, decor.getChildCount());
        vivo.splashLoad(null, CONFIG, new InternalAdConfig("splash"), listener);
        // A null activity gives an error at once, with code 41614.
        verify(listener).onInternalSplashError(slot("splash"), any(), eq(41614));
    }

    @Test
    public void nativeFeedIsNotSupported() {
        InternalNativeFeedListener listener = mock(InternalNativeFeedListener.class);
        vivo.nativeFeedLoad(activity, CONFIG, new InternalAdConfig("feed"), listener);
        // The unsupported type is reported synchronously, with no idle before the verify.
        verify(listener).onInternalNativeFeedLoadFailure(slot("feed"), any(), eq(400006));
    }

    /**
     * Mocks kept as fields so the helper and the two random-test tests share them; each test still
     * gets new ones with its new instance.
     */
    private final ThirdSDKManager.HInitListener init = mock(ThirdSDKManager.HInitListener.class);
    private final InternalBannerListener banner = mock(InternalBannerListener.class);
    private final InternalInterstitialListener inter = mock(InternalInterstitialListener.class);
    private final InternalRewardedVideosListener video = mock(InternalRewardedVideosListener.class);
    private final InternalSplashListener splash = mock(InternalSplashListener.class);

    /** Runs init and each ad type's load while the random test answers onError or onTimeout. */
    private void runEveryJobWhileRandomTestAnswers(boolean error) {
        // try-with-resources ends the static mock on close, so it replaces ADBoxRandomTest only
        // for the five calls inside and only on this thread.
        try (MockedStatic<ADBoxRandomTest> randomTest = mockStatic(ADBoxRandomTest.class)) {
            // Each gate answers at once with the chosen outcome, unlike the real timeout branch,
            // which posts with a three-second delay.
            randomTest.when(() -> ADBoxRandomTest.randomTest(any())).thenAnswer(invocation -> {
                ADBoxRandomTest.ADBoxRandomTestListener gate = invocation.getArgument(0);
                if (error) {
                    gate.onError();
                } else {
                    gate.onTimeout();
                }
                // randomTest is void, so the answer returns null.
                return null;
            });
            vivo.init(new ProviderConfig(false), init);
            vivo.bannerLoad(activity, CONFIG, new InternalAdConfig("banner"), banner);
            vivo.interstitialLoad(activity, CONFIG, new InternalAdConfig("inter"), inter);
            vivo.rewardedVideoLoad(activity, CONFIG, new InternalAdConfig("video"), video);
            vivo.splashLoad(activity, CONFIG, new InternalAdConfig("splash"), splash);
        }
    }

    @Test
    public void randomTestErrorReportsEachJobsCodeAndCreatesNoAd() {
        int children = decor.getChildCount();
        runEveryJobWhileRandomTestAnswers(true);
        // Shows after failed loads must produce nothing; verifyNoMoreInteractions below fails on
        // any display callback.
        vivo.interstitialShow();
        vivo.rewardedVideoShow();
        // 100 seconds flushes any delayed work, so a late callback would be caught by the checks
        // below.
        idle(100);
        // One code per job: 400001 init, 400002 banner, 400003 interstitial, 400004 video, 400005
        // splash.
        verify(init).onInitializationFailed(eq(400001), any(), eq(TuYooChannel.VIVO));
        verify(banner).onInternalBannerLoadFailure(slot("banner"), any(), eq(400002));
        verify(inter).onInternalInterstitialLoadFailure(slot("inter"), any(), eq(400003));
        verify(video).onInternalRewardedVideoLoadFailure(slot("video"), any(), eq(400004));
        verify(splash).onInternalSplashError(slot("splash"), any(), eq(400005));
        verifyNoMoreInteractions(init, banner, inter, video, splash);
        // An error gate must not add a splash view to the decor.
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void randomTestTimeoutGoesAheadWithEachJob() {
        // A timeout answer lets every job go ahead, so each reports success once the looper is
        // idled.
        runEveryJobWhileRandomTestAnswers(false);
        idle(0);
        verify(init).onInitializationSuccess(TuYooChannel.VIVO);
        verify(banner).onInternalBannerLoadSuccess(slot("banner"), any());
        verify(inter).onInternalInterstitialLoadSuccess(slot("inter"));
        verify(video).onInternalRewardedVideoLoadSuccess(slot("video"));
        verify(splash).onInternalSplashShow(slot("splash"));
    }

    @Test
    public void randomTestIsNormalWhenOffAndOneOfThreeWhenOn() {
        ADBoxRandomTest.ADBoxRandomTestListener off = mock(ADBoxRandomTest.ADBoxRandomTestListener.class);
        // enabled is false here from its default and from tearDown, so exactly one onNormal and
        // nothing else is expected.
        ADBoxRandomTest.randomTest(off);
        verify(off).onNormal();
        verifyNoMoreInteractions(off);

        ADBoxRandomTest.setEnabled(true);
        // Thirty draws, with the switch on; each listener must end up with exactly one call
        // whatever it drew.
        ADBoxRandomTest.ADBoxRandomTestListener[] on = new ADBoxRandomTest.ADBoxRandomTestListener[30];
        for (int i = 0; i < on.length; i++) {
            on[i] = mock(ADBoxRandomTest.ADBoxRandomTestListener.class);
            ADBoxRandomTest.randomTest(on[i]);
        }
        // Ten seconds passes the three-second delay of the timeout branch, so posted timeouts have
        // fired before the counting.
        idle(10);
        for (ADBoxRandomTest.ADBoxRandomTestListener listener : on) {
            // getInvocations counts every call on the mock, so a timeout still pending (zero) or a
            // double report (two) fails here.
            assertEquals(1, mockingDetails(listener).getInvocations().size());
        }
    }
}
