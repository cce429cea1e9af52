/*
 * Banner callback contract: every call names the InternalAd concerned, and a successful load hands
 * the banner View to the host to attach.
 */
package com.ads.tuyooads.listener;

import android.view.View;

import com.ads.tuyooads.model.InternalAd;

public interface InternalBannerListener {
    void onInternalBannerLoadSuccess(InternalAd internalAd, View bannerView);

    void onInternalBannerLoadFailure(InternalAd internalAd, String message, int code);

    void onInternalBannerImpression(InternalAd internalAd);

    void onInternalBannerClicked(InternalAd internalAd);

    void onInternalBannerClosed(InternalAd internalAd);
}
