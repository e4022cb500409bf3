/*
 * Turns raw responses into the requested type for the HTTP library. A status outside 200–299
 * becomes an exception naming the code. The body is parsed with the shared Gson. A parsed HttpData
 * whose code is not 200 becomes an exception carrying the server's message. requestFail gives IO
 * errors a network message and passes other exceptions on unchanged.
 */
package com.ixsalix.huixinxuan.net;

import android.app.Application;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.ixsalix.huixinxuan.net.bean.HttpData;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public class RequestHandler implements IRequestHandler {

    public RequestHandler(Application application) {
    }

    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new Exception("服务器请求失败，错误码：" + response.code());
        }
        // A response body can be read only once, so it is consumed here as a whole string before
        // parsing.
        Object result = GsonFactory.getSingletonGson().fromJson(response.body().string(), type);
        // An envelope the server marks as failed goes to onFail with the server's message.
        if (result instanceof HttpData && !((HttpData<?>) result).isRequestSucceed()) {
            throw new Exception(((HttpData<?>) result).getMsg());
        }
        return result;
    }

    @Override
    public Exception requestFail(IRequestApi api, Exception e) {
        // IOException covers failures such as an unreachable host. It is kept as the cause, so the
        // underlying error is not lost.
        return e instanceof IOException ? new Exception("网络连接失败，请检查网络", e) : e;
    }
}
