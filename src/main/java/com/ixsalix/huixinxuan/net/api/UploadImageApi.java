/*
 * Describes a request to file/upload carrying one image file, set through a setter that returns
 * this for chaining.
 */
package com.ixsalix.huixinxuan.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public class UploadImageApi implements IRequestApi {

    private File image;

    @Override
    public String getApi() {
        return "file/upload";
    }

    public UploadImageApi setImage(File image) {
        this.image = image;
        return this;
    }
}
