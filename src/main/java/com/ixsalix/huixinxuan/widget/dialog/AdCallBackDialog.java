package com.ixsalix.huixinxuan.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Tells the reward of a watched video: argument "type" 0 coins, 1 money, and "rewardAmount".
 */
public class AdCallBackDialog extends MessageDialog {
    private OnSeeVideoClickListener listener;

    public void setOnSeeVideoClickListener(OnSeeVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] getTexts() {
        String unit = getArguments().getInt("type") == 1 ? "元" : "金币";
        return new String[]{"恭喜获得" + getRewardAmount() + unit, "去看看", "关闭"};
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
