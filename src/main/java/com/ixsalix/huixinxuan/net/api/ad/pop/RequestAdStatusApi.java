/*
 * Describes the ad/pop/status request for one id, set by a chaining setter. AdStatusData holds a
 * success flag, a reward amount and a link. These fields have no setters, so only deserialization
 * fills them, and success reads false when absent.
 */
package com.ixsalix.huixinxuan.net.api.ad.pop;

import com.hjq.http.config.IRequestApi;

public class RequestAdStatusApi implements IRequestApi {

    private String id;

    @Override
    public String getApi() {
        return "ad/pop/status";
    }

    public RequestAdStatusApi setId(String id) {
        this.id = id;
        return this;
    }

    public static class AdStatusData {
        private boolean success;
        private String rewardAmount;
        private String link;

        public boolean isSuccess() {
            return success;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public String getLink() {
            return link;
        }
    }
}
