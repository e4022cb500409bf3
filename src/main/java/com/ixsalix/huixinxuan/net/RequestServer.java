package com.ixsalix.huixinxuan.net;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

public class RequestServer implements IRequestServer {
    
    @Override
    public String getHost() {
        return "https://gateway.example";
    }
    
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public CacheMode getMode() {
        // Cached responses are used only when the network request fails.
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }
}
