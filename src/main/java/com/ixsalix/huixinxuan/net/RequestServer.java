/*
 * Configures EasyHttp: requests using this server go to Constant.HOST, send JSON bodies, and fall
 * back to cached data only after a network failure.
 */
package com.ixsalix.huixinxuan.net;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.ixsalix.huixinxuan.utils.Constant;

public class RequestServer implements IRequestServer {
    
    @Override
    public String getHost() {
        return Constant.HOST;
    }
    
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public CacheMode getMode() {
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }
}
