// Stand-in for the ad service (not rebuilt): a non-empty app key initialises it; an initialised one logs the ad it shows and plays it to its end.
package com.meta.android.mpg.cm;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.cm.api.VideoAdCallback;

public class MetaAd {
    private static boolean initialized;

    public static void init(Application application, String appKey, InitCallback callback) {
        initialized = !TextUtils.isEmpty(appKey);
        callback.onInitialized(initialized ? "success" : "verification failed");
    }

    public static void showVideoAd(Activity activity, int adId, VideoAdCallback callback) {
        if (!initialized) {
            callback.onVideoShowFail("uninitialized verification");
            return;
        }
        Log.i("MetaAd", "show " + adId);
        callback.onVideoShow();
        callback.onVideoReward();
        callback.onVideoClose(true);
    }
}
