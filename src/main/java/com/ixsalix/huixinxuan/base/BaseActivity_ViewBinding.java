/*
 * Holds the target so that a second unbind throws; the subclass bindings here call it after
 * clearing their own fields.
 */
package com.ixsalix.huixinxuan.base;

import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
