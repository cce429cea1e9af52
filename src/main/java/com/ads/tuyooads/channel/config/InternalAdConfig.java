/*
 * Immutable carrier of a slot id; the tests pass an empty id to make a load fail.
 */
package com.ads.tuyooads.channel.config;

/**
 * Settings of an ad load on one network: the network's ad slot.
 */
public class InternalAdConfig {

    private final String slotId;

    public InternalAdConfig(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
