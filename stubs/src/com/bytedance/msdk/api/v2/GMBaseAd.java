// Stand-in for the ad SDK's common ad plumbing: main-looper delivery, load checks, placeholder views.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import java.util.function.Consumer;

public abstract class GMBaseAd {
    protected final Context mContext;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    protected GMBaseAd(Context context) {
        mContext = context;
    }

    /** Posts loaded, or failed when the SDK is not initialised or the code is empty; returns the error or null. */
    protected AdError load(String code, Runnable loaded, Consumer<AdError> failed) {
        AdError e = !GMMediationAdSdk.isInit() ? new AdError(40001, "SDK not initialised")
                : TextUtils.isEmpty(code) ? new AdError(40002, "empty ad unit code") : null;
        mHandler.post(() -> {
            if (e == null) {
                loaded.run();
            } else {
                failed.accept(e);
            }
        });
        return e;
    }

    /** A solid block reading "广告" (child 0) with one button (child 1) at the top right. */
    protected FrameLayout placeholder(int colour, String button, View.OnClickListener onButton) {
        FrameLayout view = new FrameLayout(mContext);
        view.setBackgroundColor(colour);
        TextView text = new TextView(mContext);
        text.setText("广告");
        text.setTextColor(Color.WHITE);
        view.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button b = new Button(mContext);
        b.setText(button);
        b.setOnClickListener(onButton);
        view.addView(b, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return view;
    }

    /** Drops pending callbacks. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
