/*
 * Holds a list of device managers under a label and a name, with a group id that is fixed at
 * construction. The label, name and device list can be replaced later.
 */
package com.prilenia.devices.components;

import java.util.ArrayList;

public class DeviceGroup {
    private ArrayList<DeviceComponentManager> devices;
    private String label;
    private final int groupId;
    private String name;

    public DeviceGroup(String label, int groupId, String name) {
        this.label = label;
        this.groupId = groupId;
        this.name = name;
        // Starting with an empty list means getDevices returns a list rather than null until
        // setDevices is given null.
        devices = new ArrayList<>(0);
    }

    public final ArrayList<DeviceComponentManager> getDevices() {
        // Returns the live list, so adding to it changes the group.
        return this.devices;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final void setDevices(ArrayList<DeviceComponentManager> devices) {
        this.devices = devices;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
