package com.prilenia.scene.model;

import com.prilenia.model.StringPair;

import java.util.ArrayList;

/**
 * Action data for a room group: an index plus its devices as string pairs. The device list is held
 * by reference.
 */
public class SceneRoomGroup extends SceneActionData {
    private int index;
    private ArrayList<StringPair> devices;

    public int getIndex() {
        return index;
    }

    public ArrayList<StringPair> getDevices() {
        return devices;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDevices(ArrayList<StringPair> devices) {
        this.devices = devices;
    }
}
