/*
 * Immutable flag object: the debug value is fixed at construction and only read back.
 */
package com.ads.tuyooads.channel.config;

/**
 * Settings of one ad network, given to its adapter's init.
 */
public class ProviderConfig {

    private final boolean debug;

    public ProviderConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
