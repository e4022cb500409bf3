/*
 * Describes the user/login/token request with a refresh token and an integer client, both set by
 * chaining setters. client stays 0 unless set.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class RefreshTokenApi implements IRequestApi {

    private String refreshToken;
    private int client;

    @Override
    public String getApi() {
        return "user/login/token";
    }

    public RefreshTokenApi setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public RefreshTokenApi setClient(int client) {
        this.client = client;
        return this;
    }
}
