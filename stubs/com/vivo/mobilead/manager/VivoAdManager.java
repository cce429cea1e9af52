// Stand-in for the vivo ad SDK (not the real SDK): init checks the media id and answers on the
// main looper, as the reply of a fetch would.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, final VAdConfig config, final VInitCallback callback) {
        if (config.isDebug()) {
            Log.i("VivoAdManager", "init for " + application.getPackageName());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(config.getMediaId())) {
                    callback.failed(new VivoAdError(1001, "media id is empty"));
                } else {
                    callback.suceess();
                }
            }
        });
    }
}
