/*
 * Outer class that only holds the init callback interface; a failure carries a code, a message and
 * the channel, a success only the channel.
 */
package com.ads.tuyooads.thirdSDK;

import com.ads.tuyooads.channel.TuYooChannel;

public class ThirdSDKManager {

    /** Told how an adapter's init of its network went. */
    public interface HInitListener {
        void onInitializationSuccess(TuYooChannel channel);

        void onInitializationFailed(int code, String message, TuYooChannel channel);
    }
}
