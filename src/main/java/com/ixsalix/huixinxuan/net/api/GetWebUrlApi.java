/*
 * Request description for the config/h5url endpoint; it carries no parameters.
 */
package com.ixsalix.huixinxuan.net.api;

import com.hjq.http.config.IRequestApi;

public class GetWebUrlApi implements IRequestApi {

    @Override
    public String getApi() {
        return "config/h5url";
    }
}
