// Stand-in for the ad SDK platform's init result (sign-in service, not rebuilt).
package com.meta.android.mpg.common;

public enum EventResult {
    SUCCESS, FAILURE
}
