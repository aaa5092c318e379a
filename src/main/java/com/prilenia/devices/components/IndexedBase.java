/*
 * Supplies an int index to the classes that extend it; it is zero until set.
 */
package com.prilenia.devices.components;

public class IndexedBase {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
