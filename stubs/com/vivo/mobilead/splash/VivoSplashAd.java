// Stand-in for the vivo ad SDK (not the real SDK): a splash that lays a full-screen placeholder
// over the activity as the last child of its decor view, and is dismissed after DISPLAY_MILLIS.
// The caller takes the view off again.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.Placeholder;

public class VivoSplashAd {

    public static final long DISPLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            listener.onADDismissed();
        }
    };

    private final Runnable present = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(params.positionId)) {
                listener.onNoAD(new AdError(2001, "no ad for position id: " + params.positionId));
            } else {
                listener.onADPresent();
                handler.postDelayed(dismiss, DISPLAY_MILLIS);
            }
        }
    };

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        View splash = Placeholder.create(activity, "Splash Ad", Color.rgb(230, 81, 0));
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(splash, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(present);
    }

    public void close() {
        handler.removeCallbacks(present);
        handler.removeCallbacks(dismiss);
    }
}
