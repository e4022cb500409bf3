// Stand-in for the ad SDK's splash ad: a placeholder with a skip button, dismissed after a few seconds.
package com.bytedance.msdk.api.v2.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMBaseAd;

/**
 * The stub fetches no ad content. showAd() adds a placeholder and calls onAdDismiss after five
 * seconds unless the ad is skipped first.
 */
public class GMSplashAd extends GMBaseAd {
    private static final long SHOW_MS = 5000;
    private final GMSplashAdListener mListener;

    public GMSplashAd(Context context, GMSplashAdListener listener) {
        super(context);
        mListener = listener;
    }

    public void loadAd(String code, GMSplashAdLoadCallback callback) {
        load(code, callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        container.addView(placeholder(0xFF3F51B5, "跳过", v -> {
            mHandler.removeCallbacksAndMessages(null);
            mListener.onAdSkip();
        }), -1, -1);
        mListener.onAdShow();
        mHandler.postDelayed(mListener::onAdDismiss, SHOW_MS);
    }
}
