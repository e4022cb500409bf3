/*
 * Shape of a goods answer: a list of Records, each a product with images, title, prices, rebate
 * and coupon amounts, coupon period, volume and ids. Every field is private with a getter and no
 * setter, so values come only from deserialization.
 */
package com.ixsalix.huixinxuan.net.api.home.bean;

import java.util.List;

public class GoodsData {
    /**
     * Stays null when the answer has no records field, so it is not guaranteed to be an empty
     * list.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {
        private List<String> smallImages;
        private String pictUrl;
        private String title;
        private String rebateMoney;
        private String couponAmount;
        /**
         * userType and volume are the only int fields, so a missing one reads as 0. Missing string
         * fields read as null.
         */
        private int userType;
        private String zkFinalPrice;
        private String hxxPrice;
        private int volume;
        private String itemId;
        /**
         * The coupon start and end times are kept as the strings received; nothing here parses
         * them.
         */
        private String couponStartTime;
        private String couponEndTime;

        public List<String> getSmallImages() {
            return smallImages;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getRebateMoney() {
            return rebateMoney;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public int getUserType() {
            return userType;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public String getHxxPrice() {
            return hxxPrice;
        }

        public int getVolume() {
            return volume;
        }

        public String getItemId() {
            return itemId;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }
    }
}
