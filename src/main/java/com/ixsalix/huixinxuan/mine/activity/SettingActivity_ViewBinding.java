/*
 * Binds SettingActivity's view fields. The constructor looks up each id under a root view and
 * assigns the matching field. unbind nulls them again and then lets the superclass clear its own
 * fields.
 */
package com.ixsalix.huixinxuan.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The superclass binds BaseActivity's views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type; the quoted field
    // name is used in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    target.rl_clear_cache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rl_clear_cache'", RelativeLayout.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.rl_agreement = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rl_agreement'", RelativeLayout.class);
    target.rl_secret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rl_secret'", RelativeLayout.class);
    target.rl_cancellation = Utils.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rl_cancellation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_logout = null;
    target.rl_clear_cache = null;
    target.tv_cache_size = null;
    target.rl_agreement = null;
    target.rl_secret = null;
    target.rl_cancellation = null;

    super.unbind();
  }
}
