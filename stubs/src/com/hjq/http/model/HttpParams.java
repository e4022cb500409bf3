// Stand-in for EasyHttp's HttpParams: a request's parameters by name.
package com.hjq.http.model;

import java.util.LinkedHashMap;

public final class HttpParams extends LinkedHashMap<String, Object> {
}
