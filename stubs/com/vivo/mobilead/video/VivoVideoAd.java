// Stand-in for the vivo ad SDK (not the real SDK): a rewarded video shown as a plain placeholder in
// a dialog, whose playback completes after PLAY_MILLIS.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.Placeholder;

public class VivoVideoAd {

    public static final long PLAY_MILLIS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean loaded;
    private boolean completed;
    private long startedAt;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            completed = true;
            listener.onVideoCompletion();
            listener.onRewardVerify();
        }
    };

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.positionId)) {
                    listener.onAdFailed("no ad for position id: " + params.positionId);
                } else {
                    loaded = true;
                    listener.onAdLoad();
                    listener.onVideoCached();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoError("video is not loaded");
                }
            });
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(Placeholder.create(activity, "Video Ad", Color.rgb(106, 27, 154)));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                startedAt = SystemClock.uptimeMillis();
                listener.onVideoStart();
                handler.postDelayed(complete, PLAY_MILLIS);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(complete);
                if (completed) {
                    listener.onVideoCloseAfterComplete();
                } else {
                    listener.onVideoClose((int) (SystemClock.uptimeMillis() - startedAt));
                }
            }
        });
        dialog.show();
    }
}
