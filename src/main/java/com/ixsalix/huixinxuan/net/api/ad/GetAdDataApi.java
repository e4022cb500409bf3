/*
 * Describes the ad/code request, whose codeType is set through a chaining setter. AdData is the
 * shape read back from it: a code string and an integer timeout, which reads 0 when absent.
 */
package com.ixsalix.huixinxuan.net.api.ad;

import com.hjq.http.config.IRequestApi;

public class GetAdDataApi implements IRequestApi {

    private String codeType;

    @Override
    public String getApi() {
        return "ad/code";
    }

    public GetAdDataApi setCodeType(String codeType) {
        this.codeType = codeType;
        return this;
    }

    public static class AdData {
        private String code;
        private int timeout;

        public String getCode() {
            return code;
        }

        public int getTimeout() {
            return timeout;
        }
    }
}
