// Small working replacement of the ad SDK's display helper.
package com.meta.android.mpg.common.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
