/*
 * Holds one immutable piece of search text for the scene list.
 */
package com.prilenia.ui8.scenes.list.items;

public class SceneSearchItem {
    public final String text;

    public SceneSearchItem(String text) {
        this.text = text;
    }
}
