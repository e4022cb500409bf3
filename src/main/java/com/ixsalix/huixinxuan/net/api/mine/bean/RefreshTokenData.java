/*
 * Holds an access token and a refresh token read from an answer, with getters and no setters.
 */
package com.ixsalix.huixinxuan.net.api.mine.bean;

public class RefreshTokenData {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
