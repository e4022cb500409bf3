package com.ixsalix.huixinxuan.home.fragment;

import com.ixsalix.huixinxuan.home.bean.MaxCategory;

/**
 * A type-3 Home tab: the category's goods, as HomeLikeItemFragment lists them.
 */
public class HomeCommonItemFragment extends HomeLikeItemFragment {
    public static HomeCommonItemFragment init(MaxCategory category) {
        return withCategory(new HomeCommonItemFragment(), category);
    }
}
