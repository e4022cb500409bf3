/*
 * Describes the parameterless mine/order/types request. OrderTypeData holds a link, title and icon
 * per entry, with getters only, so deserialization alone fills them.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class OrderTypeListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "mine/order/types";
    }

    public static class OrderTypeData {
        private String link;
        private String title;
        private String icon;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
