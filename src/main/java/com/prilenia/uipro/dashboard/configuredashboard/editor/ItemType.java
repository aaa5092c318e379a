/*
 * Enumerates the eight kinds of item that the editor distinguishes.
 */
package com.prilenia.uipro.dashboard.configuredashboard.editor;

public enum ItemType {
    TITLE, INPUT, SWITCH, ADD_SECTION, SECTION, BUTTON, IMAGE, LINE
}
