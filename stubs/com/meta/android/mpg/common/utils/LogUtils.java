// Small working replacement of the ad SDK's log helper.
package com.meta.android.mpg.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    public static void log(String tag, Object... parts) {
        Log.d(tag, TextUtils.join(" ", parts));
    }
}
