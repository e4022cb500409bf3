/*
 * Binds HomeFragment's search frame, tab strip and view pager from the fragment's view, and nulls
 * them on unbind before the base binding is released.
 */
package com.ixsalix.huixinxuan.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  /**
   * There is no window to fall back on, so only the constructor that takes an explicit root
   * exists; BaseFragment passes the inflated view.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.home_new_search = Utils.findRequiredViewAsType(source, R.id.home_new_search, "field 'home_new_search'", FrameLayout.class);
    target.home_new_tab = Utils.findRequiredViewAsType(source, R.id.home_new_tab, "field 'home_new_tab'", TabLayout.class);
    target.home_new_vp = Utils.findRequiredViewAsType(source, R.id.home_new_vp, "field 'home_new_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_new_search = null;
    target.home_new_tab = null;
    target.home_new_vp = null;

    super.unbind();
  }
}
