// Stand-in for the ad SDK's reward video ad: a full-screen placeholder with a countdown and a close button.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;

/**
 * The stub shows a five-second placeholder instead of a video ad. onRewardVerify(true) comes only
 * when the countdown ends, never when the ad is closed early.
 */
public class GMRewardAd extends GMBaseAd {
    private static final int SECONDS = 5;
    private final Listener mListener;
    private FrameLayout mView;
    private int mLeft;

    public interface LoadCallback {
        void onRewardVideoAdLoad();

        void onRewardVideoLoadFail(AdError adError);
    }

    public interface Listener {
        void onRewardVerify(boolean rewardVerify);

        void onAdClosed();
    }

    public GMRewardAd(Context context, Listener listener) {
        super(context);
        mListener = listener;
    }

    public void loadAd(String code, LoadCallback callback) {
        load(code, callback::onRewardVideoAdLoad, callback::onRewardVideoLoadFail);
    }

    /** Covers the activity's content; the reward is verified only when the countdown ends. */
    public void show(Activity activity) {
        mView = placeholder(0xFF222222, "关闭", v -> close(false));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mView, -1, -1);
        mLeft = SECONDS;
        tick();
    }

    private void tick() {
        ((TextView) mView.getChildAt(0)).setText("广告 " + mLeft + "s");
        if (mLeft-- == 0) {
            close(true);
        } else {
            mHandler.postDelayed(this::tick, 1000);
        }
    }

    private void close(boolean rewarded) {
        mHandler.removeCallbacksAndMessages(null);
        ((ViewGroup) mView.getParent()).removeView(mView);
        if (rewarded) {
            mListener.onRewardVerify(true);
        }
        mListener.onAdClosed();
    }
}
