// Stand-in for the SDK platform's real-name server (not rebuilt): it answers from the ID number as the server would.
package com.meta.android.mpg.common.api.core;

import com.meta.android.mpg.common.api.RealNameCallback;
import com.meta.android.mpg.common.api.bean.RealNameResult;

public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void requestRealName(String name, String idNumber, RealNameCallback callback) {
        callback.realNameResult(isIdNumber(idNumber) ? new RealNameResult(200, "success") : new RealNameResult(400, "invalid ID number"));
    }

    /** A resident ID number: 15 digits, or 17 digits and the GB 11643 check character. */
    private static boolean isIdNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
