// Stand-in for the vivo ad SDK (not the real SDK): an error that a banner or interstitial load reports.
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {

    public VivoAdError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
