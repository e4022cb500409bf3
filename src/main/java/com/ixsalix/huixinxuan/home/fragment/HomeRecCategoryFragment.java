/*
 * Shows one page of category tiles. init packs the given categories into the fragment arguments,
 * and initData reads them back and inflates one tile per category into the root view, which it
 * treats as a GridLayout. Tapping a tile passes that category's link to openLink. openLink sends
 * paths starting with "/" to ARouter and any other link to the in-app browser.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.home.bean.Category;
import com.ixsalix.huixinxuan.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page (up to 15 entries, 5 columns) of the 精选 category grid.
 */
public class HomeRecCategoryFragment extends BaseFragment {

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable and a
     * plain List type does not promise one. The copy also keeps later changes to the caller's list
     * out of this page.
     */
    public static HomeRecCategoryFragment init(List<Category> categories) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categories", new ArrayList<>(categories));
        HomeRecCategoryFragment fragment = new HomeRecCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_rec_category;
    }

    @Override
    protected void initData() {
        // The layout's root view itself must be a GridLayout, or this cast throws
        // ClassCastException. Each tile is added straight to it.
        GridLayout grid = (GridLayout) getView();
        for (Category category : (List<Category>) getArguments().getSerializable("categories")) {
            // Inflating with attachToRoot false gives the item layout params from the grid, while
            // the addView below attaches it exactly once.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_rec_category_item, grid, false);
            ((TextView) view.findViewById(R.id.category_title)).setText(category.getTitle());
            Glide.with(this).load(category.getIcon()).into((ImageView) view.findViewById(R.id.category_icon));
            // The lambda captures this iteration's category, so each tile opens its own link.
            view.setOnClickListener(v -> openLink(category.getLink()));
            grid.addView(view);
        }
    }

    /**
     * As MineFragment: "/" is an ARouter path, anything else opens in the browser.
     */
    private void openLink(String link) {
        if (link.startsWith("/")) {
            // onArrival is left empty, so a found route simply opens. Only onLost reacts, showing
            // a toast when no route matches the path.
            ARouter.getInstance().build(link).navigation(getActivity(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    XToastUtils.toast("页面未找到！");
                }
            });
        } else {
            // The activity is cast to BaseActivity, so this page must be hosted in one.
            BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), link);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
