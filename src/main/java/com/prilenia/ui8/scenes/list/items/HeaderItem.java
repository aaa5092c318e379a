package com.prilenia.ui8.scenes.list.items;

/**
 * The help header row on top of the scene list. Its layout binds no values, so the row carries no
 * state of its own.
 */
public class HeaderItem {
}
