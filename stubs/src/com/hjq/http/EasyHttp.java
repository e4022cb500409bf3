// Stand-in for EasyHttp's entry point: starts a GET or POST request bound to a lifecycle owner.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {
    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }
}
