/*
 * Interstitial callback contract, split into load results and display results; failures carry a
 * message and an integer code, and the tests expect started, clicked, then closed.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalInterstitialListener {
    void onInternalInterstitialLoadSuccess(InternalAd internalAd);

    void onInternalInterstitialLoadFailure(InternalAd internalAd, String message, int code);

    void onInternalInterstitialDisplayStarted(InternalAd internalAd);

    void onInternalInterstitialDisplayError(InternalAd internalAd, String message, int code);

    void onInternalInterstitialClicked(InternalAd internalAd);

    void onInternalInterstitialClosed(InternalAd internalAd);
}
