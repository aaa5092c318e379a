/*
 * A titled group of scene devices, with a subtitle that is shown and used for sorting.
 */
package com.prilenia.scene.model;

import java.util.ArrayList;

public class SceneSection {
    private String title;
    private String subtitle;
    private ArrayList<SceneDeviceItem> items;

    public SceneSection(String header, int category, String subtitle) {
        this.title = header;
        this.subtitle = subtitle;
        this.items = new ArrayList<SceneDeviceItem>(0);
    }

    public ArrayList<SceneDeviceItem> getItems() {
        return items;
    }

    public String getTitle() { return title; }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * setItems keeps the list it is given, and getItems returns the live list that the builders
     * add to and sort in place.
     */
    public void setItems(ArrayList<SceneDeviceItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
