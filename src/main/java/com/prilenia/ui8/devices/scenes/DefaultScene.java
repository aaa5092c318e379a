/*
 * Single shared SceneListItem, built with a null argument behind a private constructor.
 */
package com.prilenia.ui8.devices.scenes;

public final class DefaultScene extends SceneListItem {
    public static final DefaultScene INSTANCE = new DefaultScene();
    private DefaultScene() {
        super(null);
    }
}
