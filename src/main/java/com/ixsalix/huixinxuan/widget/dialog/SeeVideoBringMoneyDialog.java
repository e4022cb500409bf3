/*
 * Offers a cash red packet for watching a video, using fixed texts and no arguments. As in the
 * coin dialog, the buttons leave dismissal to the listener, which receives this dialog.
 * setOnCoinClickListener must be called before any click.
 */
package com.ixsalix.huixinxuan.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Offers a cash red packet for watching a reward video.
 */
public class SeeVideoBringMoneyDialog extends MessageDialog {
    private OnCoinClickListener listener;

    public void setOnCoinClickListener(OnCoinClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] getTexts() {
        return new String[]{"看视频领现金红包", "看视频", "关闭"};
    }

    @Override
    protected void onMainClick() {
        listener.onCoinClick(this);
    }

    @Override
    protected void onSecondClick() {
        listener.onCloseClick(this);
    }

    public interface OnCoinClickListener {
        void onCoinClick(DialogFragment dialog);

        void onCloseClick(DialogFragment dialog);
    }
}
