/*
 * Scene action data that adds an integer count to the shared action fields.
 */
package com.prilenia.scene.model;

public class IntSceneActionData extends SceneActionData {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
