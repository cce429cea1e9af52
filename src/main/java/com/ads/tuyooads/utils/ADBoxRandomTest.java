/*
 * Process-wide switch plus one draw per call. randomTest calls exactly one listener method each
 * time: synchronously for normal and error, and through a main-looper post for timeout, so the
 * timeout arrives only after the main looper has run three seconds past the call.
 */
package com.ads.tuyooads.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * The random failure test that gates an adapter's init and each of its loads. Off by default, when
 * every call goes on as normal at once. Once on, each call draws normal, error or a timeout, which
 * is reported after a short delay on the main looper.
 */
public class ADBoxRandomTest {

    public interface ADBoxRandomTestListener {
        void onNormal();

        void onError();

        void onTimeout();
    }

    private static final long TIMEOUT_MILLIS = 3000;

    private static final Random RANDOM = new Random();
    /**
     * Static, so setEnabled affects every caller in the process until it is set again; VivoTest
     * resets it in tearDown.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        ADBoxRandomTest.enabled = enabled;
    }

    public static void randomTest(final ADBoxRandomTestListener listener) {
        if (!enabled) {
            listener.onNormal();
            return;
        }
        // nextInt(3) yields 0, 1 or 2 with equal odds, so each outcome has a one-in-three chance;
        // 2 falls to default, the delayed timeout.
        switch (RANDOM.nextInt(3)) {
            case 0:
                listener.onNormal();
                break;
            case 1:
                listener.onError();
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeout();
                    }
                }, TIMEOUT_MILLIS);
        }
    }
}
