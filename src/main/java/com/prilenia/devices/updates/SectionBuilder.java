/*
 * Builds scene sections that group devices by category and subcategory. buildSections copies a
 * shared device list, filters it through collectEligibleDevices and sorts it. groupIntoSections
 * then puts each device into a section chosen by a category key, sorts the sections by subtitle
 * and sorts the devices in each section by name. triggerOnly selects both the source list and the
 * filtering rules, so it must be set before buildSections. sectionList is cleared at each build
 * and returned as is.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import androidx.core.util.Pair;

import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.components.DeviceVariableComponent;
import com.prilenia.devicehelpers.CategoryLabels;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scene.model.SceneSection;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SectionBuilder {
    protected Context context;
    protected ArrayList<SceneSection> sectionList;
    protected boolean triggerOnly;
    DeviceRepository dataRepository;

    public SectionBuilder(Context ctx) {
        context = ctx;
        sectionList = new ArrayList<SceneSection>(0);
        // Asks the app component to inject this builder's fields; SectionBuilder_MembersInjector
        // is where dataRepository gets assigned.
        ComponentHolder.getAppComponent().inject(this);
    }

    private void groupIntoSections(ArrayList<DeviceWithStaticData> list) {
        if (list.size() > 0) {
            Pair<Integer, Integer> smk;
            HashMap<Pair<Integer, Integer>, SceneSection> sections = new HashMap<>();
            for (DeviceWithStaticData data : list) {
                Device device = data.getDevice();
                SceneSection section;
                int sm;
                // Category 0 and categories above 50 share one bucket keyed by 1 and the
                // subcategory. For example, a device with category 57 and subcategory 3 gets key
                // (1, 3), the same key as a device with category 1 and subcategory 3.
                if ((device.categoryNum > 50) || (device.categoryNum == 0)) {
                    smk = new Pair<>(1, device.subcategoryNum);
                } else if (device.categoryNum == 6) {
                    // Category 6 is grouped without its subcategory
                    smk = new Pair<>(device.categoryNum, 0);
                } else {
                    smk = new Pair<>(device.categoryNum, device.subcategoryNum);
                }
                // Only the first device with a given key creates its section. The header is "1"
                // for the shared bucket and the category number as text otherwise, and category 6
                // is labelled with subcategory 0 to match its key.
                if (!sections.containsKey(smk)) {
                    String header = ((device.categoryNum > 50) || (device.categoryNum == 0)) ? String.valueOf(1) : String.valueOf(device.categoryNum);
                    sm = (device.categoryNum == 6) ? 0 : device.subcategoryNum;
                    String subtitle = CategoryLabels.INSTANCE.categoryName(context, header, sm);
                    section = new SceneSection(header, sm, subtitle);
                    sections.put(smk, section);
                }
                SceneDeviceItem item = new SceneDeviceItem(data);
                // Reading back from the map reaches either the section just created or the one an
                // earlier device with the same key made.
                section = sections.get(smk);
                if (section != null) {
                    section.getItems().add(item);
                }
            }

            // HashMap iteration order is arbitrary, which is why the sections are sorted straight
            // after.
            for (Map.Entry<Pair<Integer, Integer>, SceneSection> entry : sections.entrySet()) {
                SceneSection section = entry.getValue();
                sectionList.add(section);
            }

            // Sections are ordered by subtitle alone, so the order from sortDevices only decides
            // the order in which devices enter each section. The stable name sort that follows
            // keeps that order only among devices with equal names.
            sortSections();
            sortItemsInSections();
        }
    }

    private void sortSections() {
        // The comparison calls a method on each subtitle, so every section needs a non-null
        // subtitle.
        Collections.sort(sectionList, (lhs, rhs) -> lhs.getSubtitle().compareToIgnoreCase(rhs.getSubtitle()));
    }

    /**
     * Puts devices with categories 1 to 50 first, by descending category and then descending
     * subcategory. All other categories go last and compare equal to each other. For example,
     * categories 3, 57 and 10 sort to 10, 3, 57.
     */
    private void sortDevices(ArrayList<DeviceWithStaticData> deviceList) {
        // Sort so that everything except null categories goes before null categories
        Collections.sort(deviceList, (lhs, rhs) -> {
            Device left = lhs.getDevice();
            Device right = rhs.getDevice();
            if ((left.categoryNum > 0) && (left.categoryNum <= 50)) {
                // Check against the other object
                if ((right.categoryNum > 50) || (right.categoryNum <= 0)) {
                    return -1;
                }
            } else if ((right.categoryNum > 50) || (right.categoryNum <= 0)) {
                return 0;  // Both items are in the null category so equivalent
            } else {
                return 1;
            }
            // We know at this point both have valid category IDs
            if (left.categoryNum == right.categoryNum) {
                // Sort by Sub-Category
                return right.subcategoryNum - left.subcategoryNum;
            } else {
                // Sort by Category
                return right.categoryNum - left.categoryNum;
            }
        });
    }

    /**
     * Adds to destination, in source order, each device that passes every filter. Invisible and
     * hidden devices are always dropped, and in trigger-only mode a device must also be trigger
     * capable. Outside trigger-only mode, a device must have either a control component other than
     * a label or variable, or at least one scene action.
     */
    protected void collectEligibleDevices(Collection<DeviceWithStaticData> destination, Iterable<DeviceWithStaticData> source) {
        for (DeviceWithStaticData data : source) {
            if (triggerOnly && !isTriggerCapable(data)) {
                continue;
            }
            if (data.getDevice().invisible || isHiddenDevice(data.getDevice())) {
                continue;
            }
            if (!triggerOnly) {
                DeviceComponentManager componentManager = new DeviceComponentManager(data);
                // For example, three control components of which two are labels leave one visible
                // control, so the device stays even with no scene actions.
                int decrement = 0;
                for (final DeviceControlComponent component : componentManager.getControlComponents()) {
                    if (component instanceof DeviceLabelComponent || component instanceof DeviceVariableComponent) {
                        decrement++;
                    }
                }
                int visibleThings = componentManager.getControlComponents().size() - decrement;
                if (visibleThings == 0 && (componentManager.getSceneActions() == null || componentManager.getSceneActions().size() == 0)) {
                    continue;
                }
            }
            destination.add(data);
        }
    }

    /**
     * A device is trigger capable if its static data lists at least one event, or failing that if
     * it has any items. Null data is never capable.
     */
    boolean isTriggerCapable(DeviceWithStaticData data) {
        if (data == null) {
            return false;
        }
        if ((data.getStaticDataItem() != null) && (data.getStaticDataItem().eventsList != null) && (data.getStaticDataItem().eventsList.size() > 0)) {
            return true;
        }
        return (data.getItems() != null) && (!data.getItems().isEmpty());
    }

    public ArrayList<SceneSection> buildSections() {
        // The shared list is copied, so the sorting and filtering here leave DataCoreManager's
        // list as it is. Trigger-only builds start from the separate trigger-capable list.
        ArrayList<DeviceWithStaticData> source = new ArrayList<>(triggerOnly ? DataCoreManager.triggerCapableDevices : DataCoreManager.devicesArrayList);
        // Clearing lets the same builder be built again without old sections piling up.
        sectionList.clear();
        // Build the list of devices
        ArrayList<DeviceWithStaticData> deviceList = new ArrayList<DeviceWithStaticData>(0);
        collectEligibleDevices(deviceList, source);
        sortDevices(deviceList);
        groupIntoSections(deviceList);
        return sectionList;
    }

    /**
     * Only category 1 with subcategory 0 counts as hidden; category 1 with any other subcategory
     * still shows.
     */
    Boolean isHiddenDevice(HttpDevice device) {
        return (device.categoryNum == 1 && device.subcategoryNum == 0);
    }

    public void setTriggerOnly(boolean triggerOnly) {
        this.triggerOnly = triggerOnly;
    }

    /**
     * Sorts each section's devices by name, ignoring case. It must run after the sections are in
     * sectionList, and TriggerSectionBuilder also relies on it.
     */
    void sortItemsInSections() {
        for (SceneSection section : sectionList) {
            Collections.sort(section.getItems(), (left, right) -> left.device.getDevice().name.compareToIgnoreCase(right.device.getDevice().name));
        }
    }
}
