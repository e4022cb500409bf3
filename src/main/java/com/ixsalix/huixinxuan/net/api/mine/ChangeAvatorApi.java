/*
 * Describes the user/avatar request carrying one avatar string, set through a chaining setter.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class ChangeAvatorApi implements IRequestApi {

    private String avatar;

    @Override
    public String getApi() {
        return "user/avatar";
    }

    public ChangeAvatorApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }
}
