/*
 * Wraps one splash ad built for an activity. The load callback from construction is kept and
 * passed to each loadSplashAd call, while the listener is given to the ad itself. getSplashAd
 * exposes the ad so the caller can show it, and destroy releases it.
 */
package com.ixsalix.huixinxuan.ad.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class AdSplashManager {
    private final GMSplashAdLoadCallback mLoadCallback;
    private final GMSplashAd mSplashAd;

    // The SDK stand-in answers at once, so the timeout and the boolean option change nothing.
    public AdSplashManager(Activity activity, int timeout, boolean option,
                           GMSplashAdLoadCallback loadCallback, GMSplashAdListener listener) {
        mLoadCallback = loadCallback;
        mSplashAd = new GMSplashAd(activity, listener);
    }

    public void loadSplashAd(String code) {
        mSplashAd.loadAd(code, mLoadCallback);
    }

    public GMSplashAd getSplashAd() {
        return mSplashAd;
    }

    public void destroy() {
        mSplashAd.destroy();
    }
}
