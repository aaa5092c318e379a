package com.prilenia.scene.model;

import com.prilenia.model.StringPair;

import java.util.ArrayList;

/**
 * Action data for a choice: the allowed values as string pairs and the index of the selected one.
 * The value list is held by reference.
 */
public class SceneRoomGroup extends SceneActionData {
    private int index;
    private ArrayList<StringPair> devices;

    public int getSelectedIndex() {
        return index;
    }

    public ArrayList<StringPair> getAllowedValues() {
        return devices;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValues(ArrayList<StringPair> devices) {
        this.devices = devices;
    }
}
