// Stand-in for the ad service's init callback (ad service, not rebuilt).
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitialized(String msg);
}
