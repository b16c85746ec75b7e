// Small working replacement of the ad SDK's real-name callback.
package com.meta.android.mpg.common.api;

import com.meta.android.mpg.common.api.bean.RealNameResult;

public interface RealNameCallback {
    void realNameResult(RealNameResult realNameResult);
}
