/*
 * Immutable holder of the one load setting shared by all networks, the banner interval, fixed in
 * the constructor; the example and tests pass 30.
 */
package com.ads.tuyooads.channel.config;

/**
 * Settings of an ad load that hold for every network.
 */
public class AdConfig {

    /** Banner rotation time, in whole seconds. */
    private final int bannerIntervalTime;

    public AdConfig(int bannerIntervalTime) {
        this.bannerIntervalTime = bannerIntervalTime;
    }

    public int getBannerIntervalTime() {
        return bannerIntervalTime;
    }
}
