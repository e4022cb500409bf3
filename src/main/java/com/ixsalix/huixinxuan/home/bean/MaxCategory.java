package com.ixsalix.huixinxuan.home.bean;

import java.io.Serializable;

/**
 * A Home tab: type 1 精选, 2 a server category, 3 a common goods list.
 */
public class MaxCategory implements Serializable {
    private String id;
    private String name;
    private int type;

    public MaxCategory(String name, int type) {
        this(null, name, type);
    }

    public MaxCategory(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Tab icon resource; 0 means none (no category has one yet).
     */
    public int getImage() {
        return 0;
    }
}
