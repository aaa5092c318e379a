/*
 * Variant item list with no header rows that shows devices as check rows. In each section, a
 * marker row comes before the first eligible device, and a section with no eligible device adds no
 * rows at all. The traversal still comes from ItemListBuilder.build.
 */
package com.prilenia.devices.updates;

import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scene.model.SceneSection;

public class TriggerItemListBuilder extends ItemListBuilder {

    public TriggerItemListBuilder(ScenePresenter presenter) {
        super(presenter);
    }

    @Override
    protected void addDeviceItem(SceneDeviceItem item) {
        ListItemComponent lic = new ListItemComponent();
        lic.setItemId(6);
        lic.setItemType(ListItemType.ITEM_SCENE_CHECK_DEVICE);
        lic.setPayload(item);
        items.add(lic);
    }

    @Override
    protected void addSectionHeader(String name, int category) { }  // No section headers in this list

    @Override
    protected void addSectionItems(SceneSection section) {
        // If the section doesn't have any relevant items, don't display it
        int brri = 1;
        for (final SceneDeviceItem item : section.getItems()) {
            if (DeviceLookup.isEligibleForScenes(item.getDevice())) {
                if (brri == 1) {
                    addSectionMarker(section);
                    brri = 0;
                }
                addDeviceItem(item);
            }
        }
    }

    /**
     * This row is added only when the presenter has no sections at all. If every section is
     * filtered out by eligibility, the list ends up empty with no placeholder.
     */
    @Override
    protected void addEmptyItem() {
        ListItemComponent lic = new ListItemComponent();
        lic.setItemType(ListItemType.ITEM_EMPTY_DEVICE);
        lic.setItemId(0);
        // Payload "2" sets this empty row apart from the base builder's "1".
        lic.setPayload(String.valueOf(2));
        lic.setSourceType(ModeType.SCENE);
        items.add(lic);
    }

    protected void addSectionMarker(SceneSection section) {
        ListItemComponent lic = new ListItemComponent();
        lic.setItemType(ListItemType.ITEM_MARK_SECTION);
        lic.setPayload(section);
        lic.setItemId(0);
        items.add(lic);
    }
}
