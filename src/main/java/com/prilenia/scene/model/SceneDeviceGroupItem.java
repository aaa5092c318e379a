/*
 * List item that records which trigger item type, event or argument, it belongs to. The group
 * stays null until setGroup is called.
 */
package com.prilenia.scene.model;

import com.prilenia.model.ListItemComponent;
import com.prilenia.scene.enums.TriggerItemType;

public class SceneDeviceGroupItem extends ListItemComponent {
    private TriggerItemType group;

    public TriggerItemType getGroup() {
        return group;
    }

    public void setGroup(TriggerItemType group) {
        this.group = group;
    }
}
