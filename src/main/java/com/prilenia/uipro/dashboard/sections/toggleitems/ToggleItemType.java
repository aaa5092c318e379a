/*
 * Two kinds of toggle entry: a header or an item.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems;

public enum ToggleItemType {
    HEADER,
    ITEM
}
