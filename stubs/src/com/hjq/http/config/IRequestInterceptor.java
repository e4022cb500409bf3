// Stand-in for EasyHttp's IRequestInterceptor: edits a request's parameters and headers before it is sent.
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

public interface IRequestInterceptor {
    void interceptArguments(IRequestApi api, HttpParams params, HttpHeaders headers);
}
