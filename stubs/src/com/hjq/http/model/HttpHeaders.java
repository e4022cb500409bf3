// Stand-in for EasyHttp's HttpHeaders: a request's headers by name.
package com.hjq.http.model;

import java.util.LinkedHashMap;

public final class HttpHeaders extends LinkedHashMap<String, String> {
}
