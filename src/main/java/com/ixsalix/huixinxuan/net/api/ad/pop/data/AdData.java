/*
 * Holds one ad entry's id, code, integer type and reward amount, all read-only from outside.
 * showed is the one field callers can change, and it starts false unless the answer sets it.
 */
package com.ixsalix.huixinxuan.net.api.ad.pop.data;

public class AdData {
    private String id;
    private String code;
    private int type;
    private String rewardAmount;
    private boolean showed;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }
}
