/*
 * Describes the parameterless user/coin/records request. CoinRecord holds a title, amount and time
 * per entry, all strings, which CoinDetailActivity shows as they are.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class CoinDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/coin/records";
    }

    public static class CoinRecord {
        private String title;
        private String amount;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
