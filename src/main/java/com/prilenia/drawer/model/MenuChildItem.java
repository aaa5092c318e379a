package com.prilenia.drawer.model;

/**
 * Mutable menu entry. The adapter uses childId both as the entry's stable list id and as the value
 * compared with the controller's selected index.
 */
public final class MenuChildItem {

    private int childId;
    private String title;
    private boolean selected;

    public int getChildId() {
        return childId;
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

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
