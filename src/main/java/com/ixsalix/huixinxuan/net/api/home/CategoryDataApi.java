/*
 * Describes the parameterless home/category request. CategoryItem is the shape of one returned
 * entry: an id and a title, with getters only.
 */
package com.ixsalix.huixinxuan.net.api.home;

import com.hjq.http.config.IRequestApi;

public class CategoryDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "home/category";
    }

    public static class CategoryItem {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
