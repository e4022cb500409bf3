/*
 * Holds the app id that is passed to the mediation ad SDK, and starts the SDK with it from any
 * Context.
 */
package com.ixsalix.huixinxuan.ad.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMAdManagerHolder {
    private static final String APP_ID = "5000001";

    /** Initialises the ad SDK once per process. */
    public static void init(Context context) {
        if (!GMMediationAdSdk.isInit()) {
            GMMediationAdSdk.init(context, APP_ID);
        }
    }
}
