/*
 * Loads a reward video ad for the code in extra "codeId" as soon as the screen is created, and
 * shows it once it has loaded. The listener records whether the reward was verified, and
 * onAdClosed reads that flag to decide the result before finishing. A load failure shows the SDK's
 * message and finishes without setting a result.
 */
package com.ixsalix.huixinxuan.activity;

import android.content.Intent;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.utils.XToastUtils;

/**
 * Plays the reward video of ad code "codeId". A verified reward returns RESULT_OK with extra
 * "userId" (the id it was started with); anything else returns RESULT_CANCELED.
 */
public class RewardVideoActivity extends BaseActivity {
    private GMRewardAd rewardAd;
    /**
     * Stays false unless onRewardVerify reports true; onAdClosed reads it, so it must be set
     * before the ad closes to count.
     */
    private boolean rewarded;

    public static void startRewardVideActivityForResult(BaseActivity activity, String codeId, String id, String extra, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RewardVideoActivity.class)
                .putExtra("codeId", codeId).putExtra("userId", id), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_video;
    }

    @Override
    protected void initData() {
        rewardAd = new GMRewardAd(this, new GMRewardAd.Listener() {
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                rewarded = rewardVerify;
            }

            @Override
            public void onAdClosed() {
                if (rewarded) {
                    setResult(RESULT_OK, new Intent().putExtra("userId", getIntent().getStringExtra("userId")));
                }
                finish();
            }
        });
        rewardAd.loadAd(getIntent().getStringExtra("codeId"), new GMRewardAd.LoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // show is called only from this callback, once loading has finished.
                rewardAd.show(RewardVideoActivity.this);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                XToastUtils.toast(adError.message);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is destroyed after the base onDestroy, which dismisses any load dialog and
        // releases the view bindings.
        rewardAd.destroy();
    }
}
