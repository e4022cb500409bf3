/*
 * Carries the fields of one product as a single object. All of them are set by the constructor and
 * cannot change afterwards, since there are no setters, and being Serializable lets it travel in a
 * Bundle or Intent. Prices, rebate and coupon amount are kept as strings, and only some fields
 * have getters.
 */
package com.ixsalix.huixinxuan.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product found by its 淘口令, handed to TKLDialog.
 */
public class Product implements Serializable {
    private List<String> smallImages;
    private String pictUrl;
    private String title;
    private String rebateMoney;
    private String couponAmount;
    private int userType;
    private String zkFinalPrice;
    private String hxxPrice;
    private int volume;
    private String itemId;
    private String couponStartTime;
    private String couponEndTime;

    /**
     * The parameters follow the field order. Several neighbours are Strings, so swapping, for
     * example, zkFinalPrice and hxxPrice still compiles but shows the wrong price.
     */
    public Product(List<String> smallImages, String pictUrl, String title, String rebateMoney, String couponAmount,
                   int userType, String zkFinalPrice, String hxxPrice, int volume, String itemId,
                   String couponStartTime, String couponEndTime) {
        this.smallImages = smallImages;
        this.pictUrl = pictUrl;
        this.title = title;
        this.rebateMoney = rebateMoney;
        this.couponAmount = couponAmount;
        this.userType = userType;
        this.zkFinalPrice = zkFinalPrice;
        this.hxxPrice = hxxPrice;
        this.volume = volume;
        this.itemId = itemId;
        this.couponStartTime = couponStartTime;
        this.couponEndTime = couponEndTime;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public String getHxxPrice() {
        return hxxPrice;
    }

    public String getItemId() {
        return itemId;
    }
}
