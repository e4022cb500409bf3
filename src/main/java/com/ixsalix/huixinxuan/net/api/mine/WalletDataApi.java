/*
 * Describes the parameterless user/wallet request. WalletData holds four amounts — coin money,
 * rebate, coin and future rebate — all as strings. Any number formatting is left to the code that
 * shows them.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

public class WalletDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/wallet";
    }

    public static class WalletData {
        private String coinMoney;
        private String rebate;
        private String coin;
        private String futureRebate;

        public String getCoinMoney() {
            return coinMoney;
        }

        public String getRebate() {
            return rebate;
        }

        public String getCoin() {
            return coin;
        }

        public String getFutureRebate() {
            return futureRebate;
        }
    }
}
