/*
 * Binds GoodsSerachActivity's four view fields (back icon, keyword field, search text and goods
 * list) from the given root, and nulls them on unbind; the one-argument constructor takes the
 * window's decor view as root.
 */
package com.ixsalix.huixinxuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity_ViewBinding;

public class GoodsSerachActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsSerachActivity target;

  public GoodsSerachActivity_ViewBinding(GoodsSerachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSerachActivity_ViewBinding(GoodsSerachActivity target, View source) {
    // The base binding is built first, so its target is set before these fields are filled.
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsSerachActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_keyword = null;
    target.tv_search = null;
    target.rv_goods = null;

    // The base class is released only after this class's own fields are cleared, the reverse of
    // construction.
    super.unbind();
  }
}
