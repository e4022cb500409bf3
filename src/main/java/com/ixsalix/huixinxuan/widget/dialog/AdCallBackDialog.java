package com.ixsalix.huixinxuan.widget.dialog;

/**
 * Tells the reward of a watched video: argument "type" 0 coins, 1 money, and "rewardAmount". Its
 * buttons and listener are the coin dialog's.
 */
public class AdCallBackDialog extends SeeVideoBringCoinDialog {

    @Override
    protected String[] getTexts() {
        String unit = getArguments().getInt("type") == 1 ? "元" : "金币";
        return new String[]{"恭喜获得" + getRewardAmount() + unit, "去看看", "关闭"};
    }
}
