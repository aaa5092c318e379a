/*
 * Scene action data carrying a single string value, which is null until set.
 */
package com.prilenia.scene.model;

public class StringSceneActionData extends SceneActionData {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
