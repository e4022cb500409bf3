package com.ixsalix.huixinxuan.home.fragment;

import com.ixsalix.huixinxuan.home.bean.MaxCategory;
import com.ixsalix.huixinxuan.net.api.home.GoodsListApi;

/**
 * The 精选 page's bottom list: the goods of the platform named by the category ("tb" or "pdd").
 */
public class HomeLikeItem2Fragment extends HomeLikeItemFragment {
    public static HomeLikeItem2Fragment init(MaxCategory category) {
        return withCategory(new HomeLikeItem2Fragment(), category);
    }

    @Override
    protected GoodsListApi goodsApi(MaxCategory category) {
        return new GoodsListApi().setPlatform(category.getName());
    }
}
