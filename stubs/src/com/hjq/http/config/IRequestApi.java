// Stand-in for EasyHttp's IRequestApi: the request's path.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
