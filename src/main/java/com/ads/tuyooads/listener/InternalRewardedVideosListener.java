/*
 * Rewarded video callback contract: a load result, then started, completed, rewarded and closed
 * during display, or a display error with message and code.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalRewardedVideosListener {
    void onInternalRewardedVideoLoadSuccess(InternalAd internalAd);

    void onInternalRewardedVideoLoadFailure(InternalAd internalAd, String message, int code);

    void onInternalRewardedVideoDisplayStarted(InternalAd internalAd);

    void onInternalRewardedVideoDisplayError(InternalAd internalAd, String message, int code);

    void onInternalRewardedVideoDisplayCompleted(InternalAd internalAd);

    void onInternalRewardedVideoRewarded(InternalAd internalAd);

    void onInternalRewardedVideoClosed(InternalAd internalAd);
}
