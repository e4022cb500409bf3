/*
 * Describes the user/login request with a mobile and a password. Each is set through a setter that
 * returns this, so the two calls chain.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class LoginApi implements IRequestApi {

    private String mobile;
    private String password;

    @Override
    public String getApi() {
        return "user/login";
    }

    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }
}
