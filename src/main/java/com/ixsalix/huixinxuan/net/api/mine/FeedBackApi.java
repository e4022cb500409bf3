/*
 * Describes the user/feedback request. setContent stores the text and returns this for chaining.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class FeedBackApi implements IRequestApi {

    private String content;

    @Override
    public String getApi() {
        return "user/feedback";
    }

    public FeedBackApi setContent(String content) {
        this.content = content;
        return this;
    }
}
