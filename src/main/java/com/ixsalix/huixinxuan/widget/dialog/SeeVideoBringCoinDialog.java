/*
 * Offers the coins in the rewardAmount argument for watching a video. Neither button dismisses the
 * dialog. Each button passes this dialog to the listener, which decides when to close it. A
 * listener must be set before any click. AdCallBackDialog reuses these buttons with its own texts.
 */
package com.ixsalix.huixinxuan.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Offers the coins of argument "rewardAmount" for watching a reward video.
 */
public class SeeVideoBringCoinDialog extends MessageDialog {
    private OnSeeVideoClickListener listener;

    public void setOnSeeVideoClickListener(OnSeeVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] getTexts() {
        return new String[]{"看视频领取" + getRewardAmount() + "金币", "看视频", "关闭"};
    }

    @Override
    protected void onMainClick() {
        listener.onSeeVideoClick(this);
    }

    @Override
    protected void onSecondClick() {
        listener.onCloseClick(this);
    }

    public interface OnSeeVideoClickListener {
        void onSeeVideoClick(DialogFragment dialog);

        void onCloseClick(DialogFragment dialog);
    }
}
