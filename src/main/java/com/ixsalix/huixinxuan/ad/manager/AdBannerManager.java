/*
 * Wraps one banner ad built for an activity. The load callback given at construction is kept and
 * passed to every loadAdWithCallback call, while the listener goes to the ad itself. The print
 * methods log the ad's load info list under a label, and destroy releases the ad.
 */
package com.ixsalix.huixinxuan.ad.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

public class AdBannerManager {
    private final GMBannerAdLoadCallback mLoadCallback;
    private final GMBannerAd mBannerAd;

    public AdBannerManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener listener) {
        mLoadCallback = loadCallback;
        mBannerAd = new GMBannerAd(activity, listener);
    }

    public void loadAdWithCallback(String code) {
        mBannerAd.loadAd(code, mLoadCallback);
    }

    public GMBannerAd getBannerAd() {
        return mBannerAd;
    }

    public void printLoadFailAdnInfo() {
        print("load fail");
    }

    public void printLoadAdInfo() {
        print("load");
    }

    public void printShowAdInfo() {
        print("show");
    }

    private void print(String what) {
        // Output looks like "load: " followed by the list's toString.
        Log.e("AdBannerManager", what + ": " + mBannerAd.getAdLoadInfoList());
    }

    public void destroy() {
        mBannerAd.destroy();
    }
}
