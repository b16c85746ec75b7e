// Stand-in for the ad service's video callback (ad service, not rebuilt).
package com.meta.android.mpg.cm.api;

public interface VideoAdCallback {
    void onVideoShow();

    void onVideoReward();

    void onVideoShowSkip();

    void onVideoClick();

    void onVideoShowFail(String msg);

    void onVideoClose(boolean isFinish);
}
