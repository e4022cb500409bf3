/*
 * Describes the home/goods request with three string filters: category id, platform and keyword.
 * Each is set by a setter that returns this, so the calls chain. Any filter left unset stays null.
 */
package com.ixsalix.huixinxuan.net.api.home;

import com.hjq.http.config.IRequestApi;

public class GoodsListApi implements IRequestApi {

    private String categoryId;
    private String platform;
    private String keyword;

    @Override
    public String getApi() {
        return "home/goods";
    }

    public GoodsListApi setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public GoodsListApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public GoodsListApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
