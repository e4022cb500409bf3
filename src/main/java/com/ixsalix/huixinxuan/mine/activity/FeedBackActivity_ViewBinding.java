/*
 * Looks up the feedback screen's back button, text field and submit button by id into the
 * activity's fields, and nulls all three on unbind. The base binding is set up before these and
 * torn down after them.
 */
package com.ixsalix.huixinxuan.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without a source view, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // findRequiredViewAsType throws when the id is missing or has another view type, so a layout
    // mismatch shows up at bind time rather than as a later null.
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_content = null;
    target.bt_submit = null;

    super.unbind();
  }
}
