/*
 * mmkv is opened before the subclass hooks, so initData can already read stored values, and the
 * status bar is switched to dark icons. getLoadDialog builds one non-cancelable progress dialog on
 * first use and returns that same dialog afterwards. onDestroy dismisses the dialog if it exists
 * and releases the bindings before the superclass call.
 */
package com.ixsalix.huixinxuan.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mmkv.MMKV;

/**
 * Base of every screen: inflates getLayoutId(), binds the views, then runs initData and
 * initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each screen opens its own MMKV instance, but all of them use the package name as id, so a
     * value one screen writes can be read by another.
     */
    protected MMKV mmkv;
    private Unbinder unbinder;
    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mmkv = MMKV.mmkvWithID(getPackageName());
        setStatusBarTextColor();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    protected void setStatusBarTextColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public Dialog getLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new Dialog(this);
            loadDialog.setContentView(new ProgressBar(this));
            loadDialog.setCancelable(false);
        }
        return loadDialog;
    }

    @Override
    protected void onDestroy() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        unbinder.unbind();
        super.onDestroy();
    }
}
