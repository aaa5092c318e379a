/*
 * A labelled, selectable sort option ordered by its integer order; selected starts out false.
 */
package com.prilenia.scene.model;

public class SceneSortItem implements Comparable<SceneSortItem> {
    private int order;
    private String label;
    private boolean selected;

    public SceneSortItem(int order, String label) {
        this.order = order;
        this.label = label;
        this.selected = false;
    }

    @Override
    public int compareTo(SceneSortItem another) {
        // Subtracting gives ascending order; for example, orders 2 and 5 give -3, so 2 comes
        // first. A difference outside the int range wraps around and flips the result.
        return this.order - another.getOrder();
    }

    public String getLabel() {
        return label;
    }

    public int getOrder() {
        return order;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
