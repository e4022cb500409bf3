/*
 * Offers the daily sign-in reward from the rewardAmount argument. Both buttons dismiss the dialog
 * before telling the listener: the main button calls onSeeVideoClick and the second calls
 * onNormalClick. setOnSeeVideoClickListener must be called before either button is clicked.
 */
package com.ixsalix.huixinxuan.widget.dialog;

/**
 * The daily sign-in for the coins of argument "rewardAmount", plain or doubled by a video.
 */
public class PerDaySignDialog extends MessageDialog {
    private OnSeeVideoClickListener listener;

    public void setOnSeeVideoClickListener(OnSeeVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] getTexts() {
        return new String[]{"今日签到可领" + getRewardAmount() + "金币", "看视频翻倍", "直接签到"};
    }

    @Override
    protected void onMainClick() {
        dismiss();
        listener.onSeeVideoClick();
    }

    @Override
    protected void onSecondClick() {
        dismiss();
        listener.onNormalClick();
    }

    public interface OnSeeVideoClickListener {
        void onSeeVideoClick();

        void onNormalClick();
    }
}
