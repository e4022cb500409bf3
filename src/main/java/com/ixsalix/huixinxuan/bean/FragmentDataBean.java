package com.ixsalix.huixinxuan.bean;

/**
 * A tab's place in the bottom navigation: its index, name, title and icon selector.
 */
public class FragmentDataBean {
    private int index;
    private String name;
    private String title;
    private int iconSelector;

    public FragmentDataBean(int index, String name, String title, int iconSelector) {
        this.index = index;
        this.name = name;
        this.title = title;
        this.iconSelector = iconSelector;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getIconSelector() {
        return iconSelector;
    }
}
