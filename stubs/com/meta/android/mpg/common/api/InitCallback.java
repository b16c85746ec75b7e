// Stand-in for the ad SDK platform's init callback (sign-in service, not rebuilt).
package com.meta.android.mpg.common.api;

import com.meta.android.mpg.common.EventResult;

public interface InitCallback {
    void onInitialized(EventResult eventResult);
}
