/*
 * Describes the parameterless mine/tools request. ToolsData holds an icon, title and link per
 * entry, exposed only through getters.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class ToolsDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "mine/tools";
    }

    public static class ToolsData {
        private String icon;
        private String title;
        private String link;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
