// Stand-in for EasyHttp's PostRequest: parameters go in a JSON, form or multipart body.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(LifecycleOwner owner) {
        super(owner, "POST");
    }
}
