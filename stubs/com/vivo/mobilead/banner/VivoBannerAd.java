// Stand-in for the vivo ad SDK (not the real SDK): a banner whose creative is a plain placeholder
// with a close control. It shows while attached to a window, once more each refresh interval.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.Placeholder;

public class VivoBannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout adView;

    private final Runnable show;

    public VivoBannerAd(Activity activity, final BannerAdParams params, final IAdListener listener) {
        show = new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (params.refreshIntervalSeconds > 0) {
                    handler.postDelayed(this, params.refreshIntervalSeconds * 1000L);
                }
            }
        };
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new VivoAdError(2001, "no ad for position id: " + params.positionId));
                }
            });
            return;
        }
        adView = new FrameLayout(activity);
        TextView creative = Placeholder.create(activity, "Ad", Color.rgb(21, 101, 192));
        creative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        adView.addView(creative, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = Placeholder.create(activity, "Close", Color.rgb(66, 66, 66));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdClosed();
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(show);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(show);
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        handler.removeCallbacks(show);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
