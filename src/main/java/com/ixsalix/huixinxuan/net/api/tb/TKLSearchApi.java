/*
 * Describes the tb/tkl/search request carrying one tkl string, set through a chaining setter.
 */
package com.ixsalix.huixinxuan.net.api.tb;

import com.hjq.http.config.IRequestApi;

public class TKLSearchApi implements IRequestApi {

    private String tkl;

    @Override
    public String getApi() {
        return "tb/tkl/search";
    }

    public TKLSearchApi setTkl(String tkl) {
        this.tkl = tkl;
        return this;
    }
}
