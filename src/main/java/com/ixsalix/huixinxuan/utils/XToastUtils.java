/*
 * Shows a short toast using the BaseApplication instance as context, so callers need no activity.
 */
package com.ixsalix.huixinxuan.utils;

import android.widget.Toast;

import com.ixsalix.huixinxuan.base.BaseApplication;

public class XToastUtils {
    public static void toast(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
