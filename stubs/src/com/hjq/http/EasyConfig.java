// Stand-in for EasyHttp's EasyConfig: the client, server, handler, interceptor and retry policy every request uses.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * into() stores this config without checking it, where EasyHttp rejects a missing server or
 * handler. getInstance() gives null before into() is called, where EasyHttp throws.
 */
public final class EasyConfig {
    private static EasyConfig instance;
    public final OkHttpClient client;
    public IRequestServer server;
    public IRequestHandler handler;
    public IRequestInterceptor interceptor;
    public boolean log;
    public int retryCount;
    public long retryTime;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        return instance;
    }

    public EasyConfig setLogEnabled(boolean log) {
        this.log = log;
        return this;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public EasyConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyConfig setRetryTime(long retryTime) {
        this.retryTime = retryTime;
        return this;
    }

    public void into() {
        instance = this;
    }
}
