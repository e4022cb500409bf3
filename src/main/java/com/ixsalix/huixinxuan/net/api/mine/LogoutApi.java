/*
 * Describes the parameterless user/logout request.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
