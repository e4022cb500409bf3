/*
 * Binds the coin-detail screen's back button and record list into the activity's fields, and nulls
 * both on unbind. The base binding is constructed first and unbound last.
 */
package com.ixsalix.huixinxuan.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity_ViewBinding;

public class CoinDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CoinDetailActivity target;

  public CoinDetailActivity_ViewBinding(CoinDetailActivity target) {
    // With no source view given, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CoinDetailActivity_ViewBinding(CoinDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rlv_coin = Utils.findRequiredViewAsType(source, R.id.rlv_coin, "field 'rlv_coin'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoinDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rlv_coin = null;

    super.unbind();
  }
}
