// Stand-in for the ad SDK platform's init (sign-in service, not rebuilt): success for a non-empty app key.
package com.meta.android.mpg.common;

import android.app.Application;
import android.text.TextUtils;

import com.meta.android.mpg.common.api.InitCallback;

public class MetaApi {
    public static void initMetaSdk(Application application, String appKey, InitCallback callback) {
        callback.onInitialized(TextUtils.isEmpty(appKey) ? EventResult.FAILURE : EventResult.SUCCESS);
    }
}
