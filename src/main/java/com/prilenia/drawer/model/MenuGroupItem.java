package com.prilenia.drawer.model;

import java.util.List;

/**
 * Mutable menu section made of a header entry and an optional list of children. The adapter takes
 * the group's id and selection check from the header's childId and counts a null children list as
 * zero children. It writes expanded back here whenever the list expands or collapses.
 */
public final class MenuGroupItem {

    private MenuChildItem header;
    private List<MenuChildItem> children;
    private boolean selected;
    private boolean expanded;

    public List<MenuChildItem> getChildren() {
        return children;
    }

    public MenuChildItem getHeader() {
        return header;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setChildren(List<MenuChildItem> children) {
        this.children = children;
    }

    public void setHeader(MenuChildItem header) {
        this.header = header;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
