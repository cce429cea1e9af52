/*
 * Immutable record of slot id, channel and network name, made through the nested Builder. The
 * private constructor copies the builder's fields once, so later builder calls never change an ad
 * already built. Any field the builder never set stays null, since nothing is checked.
 */
package com.ads.tuyooads.model;

import com.ads.tuyooads.channel.TuYooChannel;

/**
 * The ad that an adapter reports an event for.
 */
public class InternalAd {

    private final String slotId;
    private final TuYooChannel channel;
    private final String networkName;

    private InternalAd(Builder builder) {
        this.slotId = builder.slotId;
        this.channel = builder.channel;
        this.networkName = builder.networkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public TuYooChannel getChannel() {
        return channel;
    }

    public String getNetworkName() {
        return networkName;
    }

    public static class Builder {
        private String slotId;
        private TuYooChannel channel;
        private String networkName;

        public Builder withSoltId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withChannel(TuYooChannel channel) {
            this.channel = channel;
            return this;
        }

        public Builder withNetworkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        /**
         * Can be called again after more setters to make a second, independent ad from the same
         * builder.
         */
        public InternalAd build() {
            return new InternalAd(this);
        }
    }
}
