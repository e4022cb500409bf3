package com.ixsalix.huixinxuan.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixsalix.huixinxuan.R;

/**
 * A message with a main and a second button; the ad, sign and policy dialogs differ only in their
 * texts and listeners.
 */
public abstract class MessageDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        String[] texts = getTexts();
        ((TextView) view.findViewById(R.id.tv_message)).setText(texts[0]);
        TextView main = view.findViewById(R.id.bt_main);
        main.setText(texts[1]);
        main.setOnClickListener(v -> onMainClick());
        TextView second = view.findViewById(R.id.bt_second);
        second.setText(texts[2]);
        second.setOnClickListener(v -> onSecondClick());
        return view;
    }

    /**
     * The message, then the main and the second button's text.
     */
    protected abstract String[] getTexts();

    protected abstract void onMainClick();

    protected abstract void onSecondClick();

    protected String getRewardAmount() {
        return getArguments().getString("rewardAmount");
    }
}
