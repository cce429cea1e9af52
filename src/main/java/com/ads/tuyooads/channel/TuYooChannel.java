/*
 * Holds the single VIVO channel together with two mutable version strings. An enum constant is one
 * shared instance for the whole process, so versions that one init stores are what every later
 * reader of VIVO sees, until something sets them again.
 */
package com.ads.tuyooads.channel;

/**
 * The ad networks that the framework drives. Each adapter labels its own channel with the versions
 * of the SDK and of the adapter when it initialises.
 */
public enum TuYooChannel {
    VIVO;

    private String sdkVersion;
    private String adapterVersion;

    public String getSDKVersion() {
        return sdkVersion;
    }

    public void setSDKVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public void setAdapterVersion(String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }
}
