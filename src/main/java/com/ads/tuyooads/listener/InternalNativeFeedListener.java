/*
 * Native feed ads can only report a load failure.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.InternalAd;

public interface InternalNativeFeedListener {
    void onInternalNativeFeedLoadFailure(InternalAd internalAd, String message, int code);
}
