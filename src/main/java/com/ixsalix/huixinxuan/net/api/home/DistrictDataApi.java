/*
 * Describes the parameterless home/district request. DistrictData carries an id, title, icon and
 * link per entry, each exposed through a getter and with no setter, so only deserialization fills
 * them.
 */
package com.ixsalix.huixinxuan.net.api.home;

import com.hjq.http.config.IRequestApi;

public class DistrictDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "home/district";
    }

    public static class DistrictData {
        private String id;
        private String title;
        private String icon;
        private String link;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }
    }
}
