/*
 * Adapts one ad network's Android SDK to the host's internal ad listener interfaces, covering
 * init, banner, interstitial, rewarded video and splash ads, while native feed ads are always
 * refused. Init and each of the four load calls first run ADBoxRandomTest.randomTest: its onNormal
 * and onTimeout callbacks continue into the matching normal_ method, and its onError callback
 * reports a failure to the listener without touching the SDK. The normal_ methods build SDK ad
 * objects on the activity's UI thread and turn each SDK callback into a listener call carrying an
 * InternalAd built from the slot id and channel. Ad objects, the current activity and the
 * interstitial and rewarded listeners live in instance fields, so a show call depends on an
 * earlier load on the same instance, and init depends on onApplicationCreate having run first.
 */
package com.ads.tuyooads.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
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
import com.ads.tuyooads.utils.SDKLog;
import com.ads.tuyooads.utils.Utils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

/**
 * Holds at most one object of each ad type; every new load replaces the stored object, so a show
 * call acts on whatever the latest load created.
 */
public class Vivo {
    
    /**
     * Set only by onApplicationCreate; normal_init reads manifest metadata from it and hands it to
     * the SDK, so it has to be set before init reaches normal_init.
     */
    private Application mApp;
    /**
     * The latest activity passed to onActivityCreate or to a load method with a non-null activity;
     * the show methods post to its UI thread and backActivity edits its window.
     */
    private Activity mActivity;
    
    /**
     * Assigned inside the UI-thread runnable of each interstitial load, so until that runnable
     * runs it still holds the previous object or null.
     */
    private VivoInterstitialAd vivoInterstitialAd;
    /**
     * Assigned inside the UI-thread runnable of each rewarded load; the previous object is dropped
     * without any cleanup call.
     */
    private VivoVideoAd vivoVideoAd;
    /**
     * Read back from inside its own dismiss and no-ad callbacks so they can close it.
     */
    private VivoSplashAd vivoSplashAd;
    /**
     * Destroyed before each new banner is built, in bannerHide and on activity destroy; the field
     * keeps its reference after destroy.
     */
    private VivoBannerAd vivoBannerAd;
    /**
     * Per-load guard so the banner listener gets only the first impression; reset to false at the
     * start of each banner load.
     */
    private boolean isBannerShow;
    /**
     * Per-load guard so only the first SDK onAdFailed after a load reaches the listener; the
     * synchronous success path below does not set it.
     */
    private boolean isBannerLoad;

    /**
     * Kept from the last interstitial load so interstitialShow can report a display error; stays
     * null until a load reaches normal_interstitialLoad with a non-null activity.
     */
    private InternalInterstitialListener interstitialListener;
    /**
     * Kept from the last rewarded load so rewardedVideoShow can report a display error; null until
     * such a load runs.
     */
    private InternalRewardedVideosListener rewardedVideosListener;
    /**
     * Slot id of the last interstitial load, used only to label the display error from
     * interstitialShow.
     */
    private String interstitialSlotId;
    /**
     * Slot id of the last rewarded load, used only to label the display error from
     * rewardedVideoShow.
     */
    private String rewardedVideosSlotId;

    /**
     * Only stores the application; the SDK itself is started later, from init.
     */
    public void onApplicationCreate(Application application) {
        this.mApp = application;
        SDKLog.i("Third SDK ViVo initVivoSDK: " + mApp);
    }

    /**
     * Only records the activity; any later load call with a non-null activity overwrites it.
     */
    public void onActivityCreate(Activity activity) {
        SDKLog.i("Third SDK ViVo onActivityCreate: " + activity);
        this.mActivity = activity;
    }

    /**
     * Only logs; none of the stored SDK objects are paused or resumed by these lifecycle calls.
     */
    public void onActivityResume(Activity activity) {
        SDKLog.i("Third SDK ViVo onActivityResume: " + activity);
    }

    public void onActivityPause(Activity activity) {
        SDKLog.i("Third SDK ViVo onActivityPause: " + activity);
    }

    /**
     * Tears down the banner only; interstitial, video and splash objects are left as they are.
     */
    public void onActivityDestory(Activity activity) {
        SDKLog.i("Third SDK ViVo onActivityDestory: " + activity);
        if(vivoBannerAd != null){
            vivoBannerAd.destroy();
        }
    }

    /**
     * onNormal and onTimeout both run normal_init, so a timed-out test still starts the SDK; only
     * onError skips it.
     */
    public void init(ProviderConfig providerConfig, final ThirdSDKManager.HInitListener listener) {
        ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
			@Override
			public void onNormal() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> init");
		        normal_init(providerConfig, listener);
			}
			
			@Override
			public void onError() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> init error");
				// Fails without calling the SDK; code 400001 keeps this outcome apart from the
				// 41601 failure reported by normal_init.
				listener.onInitializationFailed(400001, "Random test init failed.", TuYooChannel.VIVO);
			}
			
			@Override
			public void onTimeout() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> init time out");
		        normal_init(providerConfig, listener);
			}
		});
    }
    
	/**
	 * Records the adapter versions on the channel, reads the media id from the manifest metadata
	 * key vivo.sdk.appId, and starts the SDK with the provider's debug flag. Success is reported
	 * from the SDK callback, not from this method's own flow.
	 */
	private void normal_init(ProviderConfig providerConfig, final ThirdSDKManager.HInitListener listener) {
		try {
		    // Set on the shared channel object before the SDK starts, so the versions are recorded
		    // even when init later fails.
		    TuYooChannel.VIVO.setSDKVersion("5.4.6.0");
		    TuYooChannel.VIVO.setAdapterVersion("1.8.2.17");
		    String appId = Utils.getValueFromMeta(mApp, "vivo.sdk.appId");
		    SDKLog.i("Third SDK ViVo init: AppId: " + appId);
		    VAdConfig vAdConfig = new VAdConfig.Builder()
		            .setMediaId(appId)//传媒体appid
		            .setDebug(providerConfig.isDebug())//是否是调试机
		            .build();
		    VivoAdManager.getInstance().init(mApp, vAdConfig, new VInitCallback() {
		        @Override
		        public void suceess() {
		            SDKLog.i("Third SDK ViVo init success");
		            listener.onInitializationSuccess(TuYooChannel.VIVO);

		        }
		
		        @Override
		        public void failed(VivoAdError vivoAdError) {
		            SDKLog.e("Third SDK ViVo init failed: " + vivoAdError.getCode() + "," + vivoAdError.getMsg());
		            // 初始化失败时仍按成功回调
		            listener.onInitializationSuccess(TuYooChannel.VIVO);
		        }
		    });
		    // Logged as soon as the init call returns, before either SDK callback need have fired,
		    // so it only means no exception was thrown.
		    SDKLog.i("Third SDK ViVo init success, isDebug:" + providerConfig.isDebug());
		} catch (Exception e) {
			SDKLog.e("Third SDK ViVo init failed: " + e.getMessage());
			// Reached only for exceptions thrown synchronously while building the config or
			// starting the SDK; errors the SDK reports later arrive through failed above.
			listener.onInitializationFailed(41601, e.getMessage(), TuYooChannel.VIVO);
			e.printStackTrace();
		}
	}

    /**
     * Same gate as init: onNormal and onTimeout go on to load, and onError reports load failure
     * 400002 with an InternalAd whose network name is UNKNOWN.
     */
    public void bannerLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalBannerListener listener) {
    	ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
			@Override
			public void onNormal() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load banner");
		    	normal_bannerLoad(activity, config, internalAdConfig, listener);
			}
			
			@Override
			public void onError() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load banner error");
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.VIVO)
                        .withNetworkName("UNKNOWN")
                        .build();
				listener.onInternalBannerLoadFailure(internalAd, "Random test load banner failed.", 400002);
			}
			
			@Override
			public void onTimeout() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load banner time out");
		    	normal_bannerLoad(activity, config, internalAdConfig, listener);
			}
		});
    }
    
	/**
	 * Load outcome is decided synchronously: right after the banner object is built, a non-null
	 * getAdView() is reported as load success with that view, and a null view as failure 41602.
	 * The SDK's onAdReady only logs, while its onAdFailed can still report a failure afterwards if
	 * none was reported yet for this load. The interval from AdConfig becomes the SDK refresh
	 * interval.
	 */
	private void normal_bannerLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalBannerListener listener) {
    	SDKLog.i("Third SDK ViVo banner interval time: " + config.getBannerIntervalTime());
        if (activity != null) {
            mActivity = activity;
            // Both guards are reset before the runnable is posted, so the new banner can report
            // one impression and one failure.
            isBannerLoad = false;
            isBannerShow = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Destroying the previous banner first keeps only one live banner per
                    // instance; a second load discards the first even if it was already shown.
                    if(vivoBannerAd != null){
                        SDKLog.i("Third SDK ViVo banner call destroy()");
                        vivoBannerAd.destroy();
                    }
                    //广告位id
                    BannerAdParams bannerAdParams = new BannerAdParams.Builder(internalAdConfig.getSlotId())
                        .setRefreshIntervalSeconds(config.getBannerIntervalTime())//广告轮播时间
                        .build();

                    SDKLog.i("Third SDK ViVo banner call Load()");
					// The listener and slot id are captured per load, so this banner's callbacks
					// reach the listener given to this load, while the two guard flags are shared
					// fields.
					vivoBannerAd = new VivoBannerAd(activity, bannerAdParams, new IAdListener() {
                        @Override
                        public void onAdShow() {
                            SDKLog.i("Third SDK ViVo banner onAdShow");
                            if(!isBannerShow){
                                isBannerShow = true;
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(internalAdConfig.getSlotId())
                                        .withChannel(TuYooChannel.VIVO)
                                        .withNetworkName("UNKNOWN")
                                        .build();
								listener.onInternalBannerImpression(internalAd);
                            }
                        }

                        @Override
                        public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                            SDKLog.i("Third SDK ViVo banner onAdFailed: msg: " + vivoAdError.getErrorMsg() + ", code: " + vivoAdError.getErrorCode());
                            if (!isBannerLoad) {
                                isBannerLoad = true;
                                InternalAd internalAd = new InternalAd.Builder()
                                        .withSoltId(internalAdConfig.getSlotId())
                                        .withChannel(TuYooChannel.VIVO)
                                        .withNetworkName("UNKNOWN")
                                        .build();
								listener.onInternalBannerLoadFailure(internalAd, vivoAdError.getErrorMsg(), vivoAdError.getErrorCode());
                            }
                        }

                        @Override
                        public void onAdReady() {
                            SDKLog.i("Third SDK ViVo banner onAdReady");
                        }

                        @Override
                        public void onAdClick() {
                            SDKLog.i("Third SDK ViVo banner onAdClick");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalBannerClicked(internalAd);
                        }

                        @Override
                        public void onAdClosed() {
                            SDKLog.i("Third SDK ViVo banner onAdClosed");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalBannerClosed(internalAd);
                        }
                    });

                    // Checked immediately after construction, before any SDK callback; the view is
                    // handed to the listener and this class never adds it to a layout itself.
                    if (vivoBannerAd.getAdView() != null ) {
                        SDKLog.i("Third SDK ViVo banner get view");
                        InternalAd internalAd = new InternalAd.Builder()
                                .withSoltId(internalAdConfig.getSlotId())
                                .withChannel(TuYooChannel.VIVO)
                                .withNetworkName("UNKNOWN")
                                .build();
                        listener.onInternalBannerLoadSuccess(internalAd, vivoBannerAd.getAdView());
                    } else {
                        SDKLog.i("Third SDK ViVo banner get view is null");
                        InternalAd internalAd = new InternalAd.Builder()
                                .withSoltId(internalAdConfig.getSlotId())
                                .withChannel(TuYooChannel.VIVO)
                                .withNetworkName("UNKNOWN")
                                .build();
                        listener.onInternalBannerLoadFailure(internalAd, "Vivo get banner is null", 41602);
                    }
                }
            });
        } else {
            // Without an activity nothing is built and the listener fails at once with the same
            // code 41602 used for a null view.
            SDKLog.i("Third SDK ViVo banner call Load() but activity is null");
            InternalAd internalAd = new InternalAd.Builder()
                    .withSoltId(internalAdConfig.getSlotId())
                    .withChannel(TuYooChannel.VIVO)
                    .withNetworkName("UNKNOWN")
                    .build();
            listener.onInternalBannerLoadFailure(internalAd, "Vivo get banner is null", 41602);
        }        
	}

	/**
	 * Destroys rather than hides, so showing a banner again needs a new bannerLoad; the listener
	 * is not notified.
	 */
	public void bannerHide() {
        SDKLog.i("Third SDK ViVo bannerHide");
        if(vivoBannerAd != null){
            vivoBannerAd.destroy();
        }
    }

	/**
	 * AdConfig is not passed on; only the slot id and listener reach normal_interstitialLoad.
	 * onError reports load failure 400003.
	 */
	public void interstitialLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalInterstitialListener listener) {
		ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
			@Override
			public void onNormal() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load interstitial");
				normal_interstitialLoad(activity, internalAdConfig, listener);
			}
			
			@Override
			public void onError() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load interstitial error");
				InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.VIVO)
                        .withNetworkName("UNKNOWN")
                        .build();
				listener.onInternalInterstitialLoadFailure(internalAd, "Random test load interstitial failed.", 400003);
			}
			
			@Override
			public void onTimeout() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load interstitial time out");
				normal_interstitialLoad(activity, internalAdConfig, listener);
			}
		});
    }
    
	/**
	 * Saves the listener and slot id for interstitialShow, then builds the interstitial on the UI
	 * thread and calls load(). onAdReady becomes load success and onAdFailed a load failure with
	 * the SDK's own message and code; show, click and close are forwarded one to one.
	 */
	private void normal_interstitialLoad(final Activity activity, final InternalAdConfig internalAdConfig, final InternalInterstitialListener listener) {
        if (activity != null) {
            mActivity = activity;
            interstitialListener = listener;
            // Stored before the runnable runs, so a display error from interstitialShow can carry
            // the slot id even while construction is still pending.
            interstitialSlotId = internalAdConfig.getSlotId();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdParams interstitialAdParams = new InterstitialAdParams.Builder(internalAdConfig.getSlotId()).build();
					vivoInterstitialAd = new VivoInterstitialAd(activity, interstitialAdParams, new IAdListener() {
                        @Override
                        public void onAdReady() {
                            SDKLog.i("Third SDK ViVo interstitial onAdReady");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialLoadSuccess(internalAd);
                        }

                        @Override
                        public void onAdFailed(com.vivo.mobilead.model.VivoAdError vivoAdError) {
                            SDKLog.i("Third SDK ViVo interstitial onAdFailed: msg: " + vivoAdError.getErrorMsg() + ", code: " + vivoAdError.getErrorCode());
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialLoadFailure(internalAd, vivoAdError.getErrorMsg(), vivoAdError.getErrorCode());
                        }

                        @Override
                        public void onAdShow() {
                            SDKLog.i("Third SDK ViVo interstitial onAdShow");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialDisplayStarted(internalAd);
                        }

                        @Override
                        public void onAdClick() {
                            SDKLog.i("Third SDK ViVo interstitial onAdClick");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialClicked(internalAd);
                        }

                        @Override
                        public void onAdClosed() {
                            SDKLog.i("Third SDK ViVo interstitial onAdClosed");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalInterstitialClosed(internalAd);
                        }
                    });

					SDKLog.i("Third SDK ViVo interstitial call Load()");
					vivoInterstitialAd.load();
                }
            });
        } else {
        	// A null activity fails at once with code 41613; the listener and slot id fields keep
        	// the values from any earlier load.
        	SDKLog.i("Third SDK ViVo interstitial call Load() but activity is null");
            InternalAd internalAd = new InternalAd.Builder()
                    .withSoltId(internalAdConfig.getSlotId())
                    .withChannel(TuYooChannel.VIVO)
                    .withNetworkName("UNKNOWN")
                    .build();
			listener.onInternalInterstitialLoadFailure(internalAd,
                    "Vivo interstitial failed to load",
                    41613);
        }        
	}

	/**
	 * Shows whenever an activity and an interstitial object exist, without checking that onAdReady
	 * fired. Otherwise it reports display error 41607 through the listener saved by the last load,
	 * and when no load ever saved one the call does nothing.
	 */
	public void interstitialShow() {
		if (mActivity != null && vivoInterstitialAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK ViVo interstitial call Show()");
                    // Posted to the UI thread of mActivity, which can be a later activity than the
                    // one the ad was built with if another load or onActivityCreate ran since.
                    vivoInterstitialAd.showAd();
                }
            });
		}else{
            if (interstitialListener != null) {
        		SDKLog.i("Third SDK ViVo interstitial not load(No Ready)");
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(interstitialSlotId)
                        .withChannel(TuYooChannel.VIVO)
                        .withNetworkName("UNKNOWN")
                        .build();
                interstitialListener.onInternalInterstitialDisplayError(internalAd,
                        "Vivo interstitial not load(No Ready)",
                        41607);
            }
		}
	}

	/**
	 * Same gate as the other loads; onError reports load failure 400004 and AdConfig is not passed
	 * on.
	 */
	public void rewardedVideoLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalRewardedVideosListener listener) {
		ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
			@Override
			public void onNormal() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load rewardedVideo");
				normal_rewardedVideoLoad(activity, internalAdConfig, listener);
			}
			
			@Override
			public void onError() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load rewardedVideo error");
				InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.VIVO)
                        .withNetworkName("UNKNOWN")
                        .build();
				listener.onInternalRewardedVideoLoadFailure(internalAd, "Random test load rewardedVideo failed.", 400004);
			}
			
			@Override
			public void onTimeout() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load rewardedVideo time out");
				normal_rewardedVideoLoad(activity, internalAdConfig, listener);
			}
		});
    }
    
	/**
	 * Maps the SDK's video callbacks onto the rewarded listener: onAdLoad is load success;
	 * onAdFailed, onNetError, onFrequency and onRequestLimit are all load failures told apart by
	 * codes 41603, 41604, 41605 and 41606; onVideoError is display error 41610; onRewardVerify
	 * grants the reward. Loading starts with loadAd() at the end of the runnable.
	 */
	private void normal_rewardedVideoLoad(final Activity activity, final InternalAdConfig internalAdConfig, final InternalRewardedVideosListener listener) {
        if (activity != null) {
            mActivity = activity;
            rewardedVideosListener = listener;
            rewardedVideosSlotId = internalAdConfig.getSlotId();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //设置广告位id
                    VideoAdParams videoAdParams = new VideoAdParams.Builder(internalAdConfig.getSlotId()).build();
                    vivoVideoAd = new VivoVideoAd(activity, videoAdParams, new VideoAdListener() {
                        @Override
                        public void onVideoStart() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onVideoStart");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoDisplayStarted(internalAd);
                        }

                        @Override
                        public void onVideoCompletion() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onVideoCompletion");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoDisplayCompleted(internalAd);
                        }

                        @Override
                        public void onVideoClose(int currentPosition) {
                            SDKLog.i("Third SDK ViVo rewardedVideo onVideoClose: currentPosition: " + currentPosition);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoClosed(internalAd);
                        }

                        @Override
                        public void onVideoCloseAfterComplete() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onVideoCloseAfterComplete");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoClosed(internalAd);
                        }

                        @Override
                        public void onVideoError(String msg) {
                            SDKLog.i("Third SDK ViVo rewardedVideo onVideoError: msg: " + msg);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoDisplayError(internalAd, msg, 41610);
                        }

                        @Override
                        public void onFrequency() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onFrequency");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoLoadFailure(internalAd, "Vivo load rewardedVideo frequency", 41605);
                        }

                        @Override
                        public void onNetError(String msg) {
                            SDKLog.i("Third SDK ViVo rewardedVideo onNetError: msg: " + msg);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoLoadFailure(internalAd, msg, 41604);
                        }

                        @Override
                        public void onRequestLimit() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onRequestLimit");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoLoadFailure(internalAd, "Vivo load rewardedVideo request limit", 41606);
                        }

                        @Override
                        public void onAdLoad() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onAdLoad");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoLoadSuccess(internalAd);
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            SDKLog.i("Third SDK ViVo rewardedVideo onAdFailed: msg: " + msg);
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
                            listener.onInternalRewardedVideoLoadFailure(internalAd, msg, 41603);
                        }

                        @Override
                        public void onVideoCached() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onVideoCached");
                        }

                        @Override
                        public void onRewardVerify() {
                            SDKLog.i("Third SDK ViVo rewardedVideo onRewardVerify");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalRewardedVideoRewarded(internalAd);
                        }
                    });
                    
					SDKLog.i("Third SDK ViVo rewardedVideo call Load()");
					vivoVideoAd.loadAd();
                }
            });
        } else {
        	// A null activity fails at once with code 41603, the same code an SDK onAdFailed
        	// produces.
        	SDKLog.i("Third SDK ViVo rewardedVideo call Load() but activity is null");
            InternalAd internalAd = new InternalAd.Builder()
                    .withSoltId(internalAdConfig.getSlotId())
                    .withChannel(TuYooChannel.VIVO)
                    .withNetworkName("UNKNOWN")
                    .build();
			listener.onInternalRewardedVideoLoadFailure(internalAd,
                    "Vivo rewardedVideos failed to load",
                    41603);
        }        
	}

	/**
	 * Like interstitialShow: needs an activity and a video object, otherwise reports display error
	 * 41609 through the listener saved by the last load, and stays silent when none was saved.
	 */
	public void rewardedVideoShow() {
		if (mActivity != null && vivoVideoAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDKLog.i("Third SDK ViVo rewardedVideo call Show()");
                    // Checked again inside the runnable because it runs later on the UI thread;
                    // showAd receives mActivity as it is at that moment.
                    if(vivoVideoAd != null){
						vivoVideoAd.showAd(mActivity);
                    }
                }
            });
		}else{
            if (rewardedVideosListener != null) {
        		SDKLog.i("Third SDK ViVo rewardedVideos not load(No Ready)");
                InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(rewardedVideosSlotId)
                        .withChannel(TuYooChannel.VIVO)
                        .withNetworkName("UNKNOWN")
                        .build();
                rewardedVideosListener.onInternalRewardedVideoDisplayError(internalAd,
                        "Vivo rewardedVideos not load(No Ready)",
                        41609);
            }
		}
	}

	/**
	 * onError reports 400005 through onInternalSplashError, the same callback used later for an
	 * SDK no-ad result.
	 */
	public void splashLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalSplashListener listener) {
		ADBoxRandomTest.randomTest(new ADBoxRandomTest.ADBoxRandomTestListener() {
			@Override
			public void onNormal() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load splash");
				normal_splashLoad(activity, config, internalAdConfig, listener);
			}
			
			@Override
			public void onError() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load splash error");
				InternalAd internalAd = new InternalAd.Builder()
                        .withSoltId(internalAdConfig.getSlotId())
                        .withChannel(TuYooChannel.VIVO)
                        .withNetworkName("UNKNOWN")
                        .build();
				listener.onInternalSplashError(internalAd, "Random test load splash failed.", 400005);
			}
			
			@Override
			public void onTimeout() {
				SDKLog.i("Third SDK ViVo ADBoxRandomTest >> load splash time out");
				normal_splashLoad(activity, config, internalAdConfig, listener);
			}
		});
    }
    
	/**
	 * Builds and loads a splash ad on the UI thread with a 3000 ms fetch timeout, empty title and
	 * description, and an orientation read from the activity's current configuration. Only
	 * present, click, dismiss and no-ad are handled. Dismiss and no-ad both close the SDK object
	 * and strip the top decor view child before the listener is called.
	 */
	private void normal_splashLoad(final Activity activity, final AdConfig config, final InternalAdConfig internalAdConfig, final InternalSplashListener listener) {
        if (activity != null){
            mActivity = activity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A device held sideways reports ORIENTATION_LANDSCAPE, giving 2; any other
                    // value, including undefined, makes isLandscape return false and gives 1.
                    int orientation = isLandscape(activity) ? 2 : 1; //1竖屏；2横屏

                    //设置广告位id、拉取广告的超时时长、应用名、描述及广告方向
                    SplashAdParams splashAdParams = new SplashAdParams.Builder(internalAdConfig.getSlotId())
                        .setFetchTimeout(3000)
                        .setAppTitle("")
                        .setAppDesc("")
                        .setSplashOrientation(orientation)
                        .build();

                    vivoSplashAd = new VivoSplashAd(activity, new SplashAdListener() {
                        @Override
                        public void onADPresent() {
                            SDKLog.i("Third SDK ViVo splash onADPresent");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalSplashShow(internalAd);
                        }

                        @Override
                        public void onADClicked() {
                            SDKLog.i("Third SDK ViVo splash onADClicked");
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalSplashClick(internalAd);
                        }

                        @Override
                        public void onADDismissed() {
                            SDKLog.i("Third SDK ViVo splash onADDismissed");
                            // Order here is close(), then view removal, then
                            // onInternalSplashDismiss, so the listener runs after the splash view
                            // is already gone from the window.
                            vivoSplashAd.close();
                            backActivity();
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalSplashDismiss(internalAd);
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            SDKLog.i("Third SDK ViVo splash onNoAD: msg: " + adError.getErrorMsg() + ", code: " + adError.getErrorCode());
                            // The no-ad path cleans up exactly as dismiss does, then passes the
                            // SDK's message and code through as a splash error.
                            vivoSplashAd.close();
                            backActivity();
                            InternalAd internalAd = new InternalAd.Builder()
                                    .withSoltId(internalAdConfig.getSlotId())
                                    .withChannel(TuYooChannel.VIVO)
                                    .withNetworkName("UNKNOWN")
                                    .build();
							listener.onInternalSplashError(internalAd, adError.getErrorMsg(), adError.getErrorCode());
                        }
                    }, splashAdParams);

                    SDKLog.i("Third SDK ViVo splash call Load()");
					// No separate show call exists for splash here; after loadAd() the adapter
					// only waits for the callbacks above.
					vivoSplashAd.loadAd();
                }
            });
        }else{
        	SDKLog.i("Third SDK ViVo splash call Load() but activity is null");
            InternalAd internalAd = new InternalAd.Builder()
                    .withSoltId(internalAdConfig.getSlotId())
                    .withChannel(TuYooChannel.VIVO)
                    .withNetworkName("UNKNOWN")
                    .build();
			listener.onInternalSplashError(internalAd,
                    "Vivo splash failed to load",
                    41614);
        }
	}
	
    /**
     * A null context counts as landscape; the only caller passes an activity already checked
     * non-null, so that branch is not reached from this class. Any orientation other than
     * ORIENTATION_LANDSCAPE returns false.
     */
    private static boolean isLandscape(Context context) {
        if (context == null){
            return true;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	SDKLog.i("Third SDK ViVo splash landscape");
            return true;
        }

    	SDKLog.i("Third SDK ViVo splash portrait");
        return false;
    }
    
    // 移除开屏广告添加到 DecorView 的最上层视图
    private void backActivity(){
        // Removes whatever child was added to the decor view last, taking it to be the splash
        // view; if another view was added after it, that view is removed instead. A null activity
        // or an empty decor view leaves everything unchanged.
        if (mActivity != null) {
            ViewGroup viewGroup = (ViewGroup)mActivity.getWindow().getDecorView();
            if(viewGroup.getChildCount() > 0){
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            }
        }
    }

	/**
	 * Native feed is not wired to the SDK: every call fails synchronously with code 400006,
	 * skipping the randomTest gate and ignoring the activity and config.
	 */
	public void nativeFeedLoad(Activity activity, AdConfig config, InternalAdConfig internalAdConfig, InternalNativeFeedListener listener) {
        SDKLog.i("Third SDK ViVo nativeFeed error: not support adtype");
        InternalAd internalAd = new InternalAd.Builder()
                .withSoltId(internalAdConfig.getSlotId())
                .withChannel(TuYooChannel.VIVO)
                .withNetworkName("UNKNOWN")
                .build();
        listener.onInternalNativeFeedLoadFailure(internalAd,
                "No support Ad type.",
                400006);
	}
}
