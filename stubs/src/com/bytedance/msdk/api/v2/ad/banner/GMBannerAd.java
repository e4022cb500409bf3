// Stand-in for the ad SDK's banner ad: a placeholder view with a close button.
package com.bytedance.msdk.api.v2.ad.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;

import java.util.Collections;
import java.util.List;

public class GMBannerAd extends GMBaseAd {
    private final GMBannerAdListener mListener;
    private String mLoadInfo;

    public GMBannerAd(Context context, GMBannerAdListener listener) {
        super(context);
        mListener = listener;
    }

    public void loadAd(String code, GMBannerAdLoadCallback callback) {
        AdError error = load(code, callback::onAdLoaded, callback::onAdFailedToLoad);
        mLoadInfo = code + (error == null ? ": loaded" : ": " + error.code + " " + error.message);
    }

    /** One line: "<code>: loaded" or "<code>: <error code> <message>". */
    public List<String> getAdLoadInfoList() {
        return Collections.singletonList(mLoadInfo);
    }

    public View getBannerView() {
        return placeholder(0xFFFF9800, "×", v -> mListener.onAdClosed());
    }
}
