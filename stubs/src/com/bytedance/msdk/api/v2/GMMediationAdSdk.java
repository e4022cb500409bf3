// Stand-in for the ad SDK's entry point: records that init ran; ads check it when loading.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static boolean sInit;

    public static void init(Context context, String appId) {
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }
}
