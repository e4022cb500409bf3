/*
 * Shows the first-launch agreement prompt through MessageDialog's layout. The main button closes
 * the dialog before calling onAgreeClick; the second button calls onExitClick and leaves the
 * dialog open. The listener comes only from the constructor.
 */
package com.ixsalix.huixinxuan.widget;

import com.ixsalix.huixinxuan.widget.dialog.MessageDialog;

/**
 * Asks for agreement to the user agreement and privacy policy on first launch.
 */
public class PolicyDialog extends MessageDialog {
    private final OnPolicyDialogClickListener listener;

    public PolicyDialog(OnPolicyDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String[] getTexts() {
        return new String[]{"请阅读并同意《用户协议》和《隐私政策》，同意后开始使用。", "同意", "不同意"};
    }

    @Override
    protected void onMainClick() {
        dismiss();
        listener.onAgreeClick();
    }

    @Override
    protected void onSecondClick() {
        listener.onExitClick();
    }

    public interface OnPolicyDialogClickListener {
        void onExitClick();

        void onAgreeClick();
    }
}
