package com.ixsalix.huixinxuan.bean;

/**
 * A local banner image (HomeRecItemFragment.initBanner).
 */
public class BannerDataBean {
    private int bannerTestId;

    public int getBannerTestId() {
        return bannerTestId;
    }
}
