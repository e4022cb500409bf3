// Stand-in for EasyHttp's IRequestHandler: turns a response into the listener's type, and errors into the exception reported.
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(IRequestApi api, Exception e);
}
