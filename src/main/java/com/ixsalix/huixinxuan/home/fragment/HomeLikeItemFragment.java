/*
 * Shows the goods of one category in a vertical list. init stores the category in the arguments
 * Bundle through withCategory. Once the view is ready, initData builds an empty adapter, asks
 * goodsApi for the request and fills the adapter when the GET succeeds. Subclasses change only the
 * request by overriding goodsApi, and withCategory's type parameter lets their init return their
 * own type.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.home.adapter.GoodsListAdapter;
import com.ixsalix.huixinxuan.home.bean.MaxCategory;
import com.ixsalix.huixinxuan.net.api.home.GoodsListApi;
import com.ixsalix.huixinxuan.net.api.home.bean.GoodsData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.XToastUtils;

/**
 * The goods list of one category; HomeCommonItemFragment and HomeLikeItem2Fragment reuse it.
 */
public class HomeLikeItemFragment extends BaseFragment {
    @BindView(R.id.goods_list)
    RecyclerView goods_list;

    public static HomeLikeItemFragment init(MaxCategory category) {
        return withCategory(new HomeLikeItemFragment(), category);
    }

    /**
     * The category goes into the arguments rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    static <T extends HomeLikeItemFragment> T withCategory(T fragment, MaxCategory category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The request for the category's goods: by category id here.
     */
    protected GoodsListApi goodsApi(MaxCategory category) {
        return new GoodsListApi().setCategoryId(category.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_goods_list;
    }

    @Override
    protected void initData() {
        // A new adapter is built each time the view is created, so a recreated view starts empty
        // and fetches again.
        GoodsListAdapter adapter = new GoodsListAdapter();
        goods_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        goods_list.setAdapter(adapter);
        // The arguments must hold "category", which is true only when the fragment came from init
        // or withCategory; EasyHttp.get(this) ties the request to this fragment.
        EasyHttp.get(this)
                .api(goodsApi((MaxCategory) getArguments().getSerializable("category")))
                .request(new OnHttpListener<HttpData<GoodsData>>() {
                    @Override
                    public void onSucceed(HttpData<GoodsData> result) {
                        adapter.setGoods(result.getData().getRecords());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
