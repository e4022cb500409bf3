/*
 * Builds the home tab: a search entry plus a ViewPager of category pages with a TabLayout above
 * it. initData requests the category list. On success it builds a "精选" entry of type 1 followed by
 * one type-2 entry per server item, and initTabFragment creates one page fragment per category
 * type. initTabFragment then installs a TabAdapter on the child fragment manager and gives each
 * tab a custom view, which a selection listener restyles. maxCategories and fragmentList are
 * shared with TabAdapter, which reads them for the page count, pages and titles, so both must be
 * filled before that adapter is attached. The status bar is set to dark icons on resume and
 * whenever the fragment is shown again.
 */
package com.ixsalix.huixinxuan.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.GoodsSerachActivity;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.home.bean.MaxCategory;
import com.ixsalix.huixinxuan.home.fragment.HomeCommonItemFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeLikeItemFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeRecItemFragment;
import com.ixsalix.huixinxuan.net.api.home.CategoryDataApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_new_search)
    FrameLayout home_new_search;
    @BindView(R.id.home_new_tab)
    TabLayout home_new_tab;
    @BindView(R.id.home_new_vp)
    ViewPager home_new_vp;
    /**
     * Entry i of this list matches tab i and the page at fragmentList index i; TabAdapter takes
     * its page count from this list.
     */
    private List<MaxCategory> maxCategories;
    /**
     * The list is reused across calls and cleared and refilled each time, so pages are built up
     * front here, not on demand in getItem.
     */
    private List<Fragment> fragmentList;
    private TabAdapter tabAdapter;

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(0, "main", "首页", R.drawable.home_selector);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        loadCategoryData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // show and hide transactions do not trigger onResume, so the status bar style is
            // reapplied here; this call replaces all other UI visibility flags with the
            // light-status-bar flag alone.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void loadCategoryData() {
        EasyHttp.get(this)
                .api(new CategoryDataApi())
                .request(new OnHttpListener<HttpData<List<CategoryDataApi.CategoryItem>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CategoryDataApi.CategoryItem>> httpData) {
                        // maxCategories is still null on first load, so this adapter reports zero
                        // pages until initTabFragment installs its own adapter.
                        home_new_vp.setAdapter(new TabAdapter(getFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
                        // Keeps every page alive, e.g. 5 server categories give a limit of 6 for 6
                        // pages (精选 plus 5).
                        home_new_vp.setOffscreenPageLimit(httpData.getData().size() + 1);//是否预加载
                        home_new_tab.setSelectedTabIndicatorColor(Color.parseColor("#FF2F2D"));//设置tab指示器颜色
                        home_new_tab.setupWithViewPager(home_new_vp);
                        List<MaxCategory> categories = new ArrayList<>();
                        // Type 1 maps to HomeRecItemFragment in initTabFragment and always comes
                        // first.
                        MaxCategory maxCategory = new MaxCategory("精选", 1);
                        categories.add(maxCategory);
                        for (int i = 0; i < httpData.getData().size(); i++) {
                            // Each server item becomes type 2, i.e. a HomeLikeItemFragment, so
                            // this response never yields a type-3 page.
                            MaxCategory item = new MaxCategory(httpData.getData().get(i).getId(), httpData.getData().get(i).getTitle(), 2);
                            categories.add(item);
                        }
                        initTabFragment(categories);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure only a toast with the error message appears and no tabs are
                        // built.
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void initListener() {
        home_new_search.setOnClickListener(this);
    }

    public void initTabFragment(List<MaxCategory> categories) {
        // A null list returns at once and leaves the current pages and tabs unchanged.
        if (categories == null) {
            return;
        }
        maxCategories = categories;
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Types other than 1, 2 or 3 add no fragment.
        fragmentList.clear();
        for (MaxCategory maxCategory : maxCategories) {
            if (maxCategory.getType() == 1) {
                fragmentList.add(HomeRecItemFragment.init(maxCategory));
            } else if (maxCategory.getType() == 2) {
                fragmentList.add(HomeLikeItemFragment.init(maxCategory));
            } else if (maxCategory.getType() == 3) {
                fragmentList.add(HomeCommonItemFragment.init(maxCategory));
            }
        }
        // Child fragments live in this fragment's own manager.
        tabAdapter = new TabAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Because the pager is linked first, setting the adapter afterwards makes the TabLayout
        // rebuild its tabs from getPageTitle, one per category, which the loop below relies on.
        home_new_tab.setupWithViewPager(home_new_vp);//将TabLayout和ViewPager关联
        home_new_vp.setAdapter(tabAdapter);//viewpage关联adapter

        /**
         * 每个tab设置自定义View
         */
        for (int i = 0; i < home_new_tab.getTabCount(); i++) {
            TabLayout.Tab tab = home_new_tab.getTabAt(i);
            // Each custom view carries its category as a tag, and tabImgOrTextControl reads that
            // tag back.
            tab.setCustomView(createTabCustomView(maxCategories.get(i), i));
        }
        /**
         * Tab的选择监听
         */
        home_new_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //设置Tab被选择时的状态
                tabImgOrTextControl(tab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置Tab未被选择时的状态
                tabImgOrTextControl(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Tab 选择或者未选择的状态
     *
     * @param tab      当前Tab状态
     * @param selected true是选择状态, false是未选择状态
     */
    public final void tabImgOrTextControl(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        // The tag set in createTabCustomView tells which image, if any, this tab shows when it is
        // not selected.
        MaxCategory category = (MaxCategory) customView.getTag();
        TextView textView = customView.findViewById(R.id.new_tab_title);
        ImageView imageView = customView.findViewById(R.id.new_tab_img);
        // A selected tab always shows red bold 16sp text, even when its category has an image.
        if (selected) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#FF2F2D"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(16);
        } else {
            // An image value of 0 means no drawable, so the tab falls back to grey 14sp text; any
            // other value shows that drawable in place of the text.
            if (category.getImage() == 0) {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#4D4D4D"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextSize(14);
            } else {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(category.getImage());
            }
        }
    }

    /**
     * 自定义Tab的View
     *
     * @param index 当前第几个 0-maxCategories.size
     * @return View
     */
    public final View createTabCustomView(MaxCategory category, int index) {
        // The view is inflated with no parent; TabLayout attaches it when setCustomView is called.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.home_tab_item, null);
        customView.setTag(category);
        TextView textView = customView.findViewById(R.id.new_tab_title);
        textView.setText(category.getName());
        ImageView imageView = customView.findViewById(R.id.new_tab_img);
        // Index 0 is styled as selected because the first tab starts out selected and the listener
        // only restyles tabs on later changes.
        if (index == 0) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#FF2F2D"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(16);
        } else if (category.getImage() == 0) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#4D4D4D"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(14);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(category.getImage());
        }
        return customView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_new_search) {
            // The host activity must be a BaseActivity, or the cast throws.
            GoodsSerachActivity.startGoodsSerachActivity((BaseActivity) getActivity());
        }
    }

    /**
     * 内部类TabAdapter
     */
    public class TabAdapter extends FragmentStatePagerAdapter {
        /**
         * BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter report page visibility through
         * setUserVisibleHint rather than by capping the lifecycle state.
         */
        public TabAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            if (maxCategories != null) {
                return maxCategories.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initTabFragment; FragmentStatePagerAdapter calls
            // getItem only when no fragment exists for that position.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The TabLayout uses this text when it creates the tabs for the adapter's pages.
            return maxCategories.get(position).getName();
        }

    }
}
