/*
 * Wires each view field of HomeRecItemFragment to its view in the source layout, after passing
 * both to the base binding. The constructor looks up every view by id with findRequiredViewAsType,
 * so a missing view or a view of the wrong type fails at bind time instead of later. unbind
 * reverses this: it drops the target, nulls each field and then defers to the base unbind. It can
 * run only once per binding.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;
import com.ixsalix.huixinxuan.widget.RgRadioIndicator;

public class HomeRecItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, and unbind uses null to mean the binding has already
   * been cleared.
   */
  private HomeRecItemFragment target;

  public HomeRecItemFragment_ViewBinding(HomeRecItemFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is another class, and the error text
    // names the field.
    target.rec_item_vp_con = Utils.findRequiredViewAsType(source, R.id.rec_item_vp_con, "field 'rec_item_vp_con'", LinearLayout.class);
    target.rec_item_vp = Utils.findRequiredViewAsType(source, R.id.rec_item_vp, "field 'rec_item_vp'", ViewPager.class);
    target.rec_item_rg = Utils.findRequiredViewAsType(source, R.id.rec_item_rg, "field 'rec_item_rg'", RgRadioIndicator.class);
    target.cv_banner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
    target.iv_close_banner = Utils.findRequiredViewAsType(source, R.id.iv_close_banner, "field 'iv_close_banner'", ImageView.class);
    target.rec_item_banner = Utils.findRequiredViewAsType(source, R.id.rec_item_banner, "field 'rec_item_banner'", FrameLayout.class);
    target.rec_item_lr_con = Utils.findRequiredViewAsType(source, R.id.rec_item_lr_con, "field 'rec_item_lr_con'", LinearLayout.class);
    target.rec_item_l_banner = Utils.findRequiredViewAsType(source, R.id.rec_item_l_banner, "field 'rec_item_l_banner'", Banner.class);
    target.rec_item_r_two = Utils.findRequiredViewAsType(source, R.id.rec_item_r_two, "field 'rec_item_r_two'", LinearLayout.class);
    target.rec_item_four_con = Utils.findRequiredViewAsType(source, R.id.rec_item_four_con, "field 'rec_item_four_con'", LinearLayout.class);
    target.rec_item_tb = Utils.findRequiredViewAsType(source, R.id.rec_item_tb, "field 'rec_item_tb'", LinearLayout.class);
    target.rec_item_tb_title = Utils.findRequiredViewAsType(source, R.id.rec_item_tb_title, "field 'rec_item_tb_title'", TextView.class);
    target.rec_item_tb_desc = Utils.findRequiredViewAsType(source, R.id.rec_item_tb_desc, "field 'rec_item_tb_desc'", TextView.class);
    target.rec_item_pdd = Utils.findRequiredViewAsType(source, R.id.rec_item_pdd, "field 'rec_item_pdd'", LinearLayout.class);
    target.rec_item_pdd_title = Utils.findRequiredViewAsType(source, R.id.rec_item_pdd_title, "field 'rec_item_pdd_title'", TextView.class);
    target.rec_item_pdd_desc = Utils.findRequiredViewAsType(source, R.id.rec_item_pdd_desc, "field 'rec_item_pdd_desc'", TextView.class);
    target.rec_item_list_vp = Utils.findRequiredViewAsType(source, R.id.rec_item_list_vp, "field 'rec_item_list_vp'", ViewPager.class);
    target.rec_item_refresh = Utils.findRequiredViewAsType(source, R.id.rec_item_refresh, "field 'rec_item_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecItemFragment target = this.target;
    // A second unbind call fails here instead of nulling fields on a fragment it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the views after unbind.
    target.rec_item_vp_con = null;
    target.rec_item_vp = null;
    target.rec_item_rg = null;
    target.cv_banner = null;
    target.iv_close_banner = null;
    target.rec_item_banner = null;
    target.rec_item_lr_con = null;
    target.rec_item_l_banner = null;
    target.rec_item_r_two = null;
    target.rec_item_four_con = null;
    target.rec_item_tb = null;
    target.rec_item_tb_title = null;
    target.rec_item_tb_desc = null;
    target.rec_item_pdd = null;
    target.rec_item_pdd_title = null;
    target.rec_item_pdd_desc = null;
    target.rec_item_list_vp = null;
    target.rec_item_refresh = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
