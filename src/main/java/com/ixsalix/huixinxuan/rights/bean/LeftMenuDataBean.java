/*
 * One menu entry: a title fixed at construction and a selected flag, false at first, that callers
 * toggle with setSelected.
 */
package com.ixsalix.huixinxuan.rights.bean;

public class LeftMenuDataBean {
    private String title;
    private boolean selected;

    public LeftMenuDataBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
