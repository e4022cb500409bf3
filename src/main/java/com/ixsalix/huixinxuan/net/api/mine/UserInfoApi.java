/*
 * Describes the parameterless user/info request. UserInfo holds the avatar, the nickname and a vip
 * flag that reads false when the answer omits it.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class UserInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/info";
    }

    public static class UserInfo {
        private String avatar;
        private String nickname;
        private boolean vip;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
