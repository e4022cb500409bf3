/*
 * Connects MineFragment's view fields to its inflated layout and releases them again. The
 * constructor first lets the base binding handle inherited fields, then looks up each required
 * view by id and stores it cast to the field's type; a missing id or a wrong view type makes
 * findRequiredViewAsType fail at bind time. unbind reverses this, clearing the stored target and
 * every field before the base binding clears its own.
 */
package com.ixsalix.huixinxuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;
import com.ixsalix.huixinxuan.widget.AutoNewLineLayout;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each quoted string names the field in the error raised when its view is absent or of another
    // type.
    target.mine_avatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'mine_avatar'", ImageView.class);
    target.mine_mobile = Utils.findRequiredViewAsType(source, R.id.mine_mobile, "field 'mine_mobile'", TextView.class);
    target.mine_status = Utils.findRequiredViewAsType(source, R.id.mine_status, "field 'mine_status'", ImageView.class);
    target.ll_red_wallet = Utils.findRequiredViewAsType(source, R.id.ll_red_wallet, "field 'll_red_wallet'", LinearLayout.class);
    target.tv_red_wallet = Utils.findRequiredViewAsType(source, R.id.tv_red_wallet, "field 'tv_red_wallet'", TextView.class);
    target.ll_back_wallet = Utils.findRequiredViewAsType(source, R.id.ll_back_wallet, "field 'll_back_wallet'", LinearLayout.class);
    target.tv_back_wallet = Utils.findRequiredViewAsType(source, R.id.tv_back_wallet, "field 'tv_back_wallet'", TextView.class);
    target.ll_wait_back = Utils.findRequiredViewAsType(source, R.id.ll_wait_back, "field 'll_wait_back'", LinearLayout.class);
    target.tv_wait_back = Utils.findRequiredViewAsType(source, R.id.tv_wait_back, "field 'tv_wait_back'", TextView.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.mine_tool_con = Utils.findRequiredViewAsType(source, R.id.mine_tool_con, "field 'mine_tool_con'", LinearLayout.class);
    target.mine_tool = Utils.findRequiredViewAsType(source, R.id.mine_tool, "field 'mine_tool'", AutoNewLineLayout.class);
    target.rlv_tools_list = Utils.findRequiredViewAsType(source, R.id.rlv_tools_list, "field 'rlv_tools_list'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_avatar = null;
    target.mine_mobile = null;
    target.mine_status = null;
    target.ll_red_wallet = null;
    target.tv_red_wallet = null;
    target.ll_back_wallet = null;
    target.tv_back_wallet = null;
    target.ll_wait_back = null;
    target.tv_wait_back = null;
    target.ll_coin = null;
    target.tv_coin = null;
    target.mine_tool_con = null;
    target.mine_tool = null;
    target.rlv_tools_list = null;
    target.srl_refresh = null;

    // Runs last, so the base binding releases its fields only after this fragment's fields are
    // cleared.
    super.unbind();
  }
}
