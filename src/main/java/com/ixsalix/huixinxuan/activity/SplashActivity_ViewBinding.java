/*
 * Binds SplashActivity's splash_container frame from the given root and clears it on unbind; the
 * one-argument constructor uses the window's decor view as root.
 */
package com.ixsalix.huixinxuan.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or mistyped view fails here, at bind time.
    target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_container = null;

    super.unbind();
  }
}
