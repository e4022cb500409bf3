/*
 * Binds the fragment's goods_list RecyclerView from its layout and clears it again on unbind. The
 * base fragment binding runs first in the constructor and last in unbind, so the base fields
 * outlive this one's in both directions.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;

public class HomeLikeItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeLikeItemFragment target;

  public HomeLikeItemFragment_ViewBinding(HomeLikeItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.goods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeLikeItemFragment target = this.target;
    // A second unbind fails fast here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_list = null;

    super.unbind();
  }
}
