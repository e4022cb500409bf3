/*
 * Request description for the ad/pop/reward endpoint, with no parameters.
 */
package com.ixsalix.huixinxuan.net.api.ad.pop;

import com.hjq.http.config.IRequestApi;

public class RewardPopApi implements IRequestApi {

    @Override
    public String getApi() {
        return "ad/pop/reward";
    }
}
