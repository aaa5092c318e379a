package com.prilenia.restrictions.model;

/**
 * This class represents an item in the restrictions list. Note that this class does not check
 * that the given label or value fit the type of the restriction, it assumes this class is used
 * correctly.
 */
public class RestrictionsItem {

    /**
     * Unset fields keep Java defaults: type 0, value 0, label null.
     */
    int type;
    int value;
    String label;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setType(int newType) {
        type = newType;
    }

    public void setValue(int listValue) {
        value = listValue;
    }

    public void setLabel(String listLabel) {
        label = listLabel;
    }
}
