/*
 * Every value is set once by the constructor and read through the getters for title, icon and
 * link. Being Serializable lets it be put in a Bundle or Intent.
 */
package com.ixsalix.huixinxuan.home.bean;

import java.io.Serializable;

/**
 * An entry of the 精选 category grid.
 */
public class Category implements Serializable {
    private String title;
    private String icon;
    private String id;
    private String link;

    public Category(String title, String icon, String id, String link) {
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
