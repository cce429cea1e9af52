/*
 * Splash callback contract with no separate load success: show, click, dismiss, or an error with
 * message and code.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalSplashListener {
    void onInternalSplashShow(InternalAd internalAd);

    void onInternalSplashError(InternalAd internalAd, String message, int code);

    void onInternalSplashClick(InternalAd internalAd);

    void onInternalSplashDismiss(InternalAd internalAd);
}
