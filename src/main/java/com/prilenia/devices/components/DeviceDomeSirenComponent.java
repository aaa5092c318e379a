/*
 * Keeps a device's child control components ordered by label: after the parent refresh,
 * notifyChanged replaces the contents of the children list with a sorted copy, shortest label
 * first.
 */
package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceDomeSirenComponent extends DeviceCustomControlComponent {
    public DeviceDomeSirenComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();

        final ArrayList<DeviceControlComponent> children = getChildren();
        final List<DeviceControlComponent> sortedButtons = sortByLabelLength(children);

        // The list is refilled in place rather than replaced, so any holder of the list returned
        // by getChildren sees the new order; sorting works on a copy, so clearing here loses
        // nothing.
        children.clear();
        children.addAll(sortedButtons);
    }

    private static List<DeviceControlComponent> sortByLabelLength(Collection<DeviceControlComponent> list) {
        final List<DeviceControlComponent> buttons = new ArrayList<>();
        buttons.addAll(list);
        Collections.sort(buttons, new Comparator<DeviceControlComponent>() {
            @Override
            public int compare(DeviceControlComponent b1, DeviceControlComponent b2) {
                String label1 = b1.getControlState().label.text;
                String label2 = b2.getControlState().label.text;
                // Equal lengths fall back to String.compareTo, which is case-sensitive; for labels
                // "Siren", "On" and "Off" the order becomes "Off", "On", "Siren", since 'f' sorts
                // before 'n'.
                if (label1.length() == label2.length()) {
                    return label1.compareTo(label2);
                }
                return label1.length() - label2.length();
            }
        });
        return buttons;
    }
}
