/*
 * Three modes, ROOM, TYPE and LIST, carrying no extra data.
 */
package com.prilenia.cards.types;

public enum DisplayMode {
    ROOM,
    TYPE,
    LIST;
}
