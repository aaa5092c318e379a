/*
 * Flattens the presenter's scene sections into one list of list-item components. build clears the
 * list, then adds a single placeholder row when there are no sections, or, for each section, a
 * header row followed by one row per device. The add methods are protected so a subclass can
 * change the rows while keeping this traversal. getItems returns the same list that build refills,
 * so a caller holding it sees it change on the next build.
 */
package com.prilenia.devices.updates;

import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scene.model.SceneSection;

import java.util.ArrayList;

public class ItemListBuilder {
    protected ArrayList<ListItemComponent> items;
    protected ScenePresenter presenter;

    public ItemListBuilder(ScenePresenter parent) {
        presenter = parent;
        items = new ArrayList<ListItemComponent>(0);
    }

    private void addSectionsOrEmpty() {
        if (presenter.getSections().size() == 0) {
            addEmptyItem();
        } else {
            addSections();
        }
    }

    protected void addDeviceItem(SceneDeviceItem item) {
        ListItemComponent lic = new ListItemComponent();
        // Every device row gets the fixed id 6, while header rows carry whatever category is
        // passed in.
        lic.setItemId(6);
        lic.setItemType(ListItemType.ITEM_SCENE_DEVICE);
        lic.setPayload(item);
        items.add(lic);
    }

    protected void addSectionHeader(String name, int category) {
        ListItemComponent lic = new ListItemComponent();
        lic.setItemType(ListItemType.ITEM_NORMAL_SECTION);
        lic.setPayload(name);
        lic.setItemId(category);
        items.add(lic);
    }

    protected void addSectionItems(SceneSection section) {
        for (final SceneDeviceItem item : section.getItems()) {
            addDeviceItem(item);
        }
    }

    protected void addSections() {
        for (final SceneSection section : presenter.getSections()) {
            // This class always passes category 0, so every header row built here has id 0.
            addSectionHeader(section.getSubtitle(), 0);
            addSectionItems(section);
        }
    }

    protected void addEmptyItem() {
        ListItemComponent lic = new ListItemComponent();
        lic.setItemType(ListItemType.ITEM_EMPTY_DEVICE);
        lic.setItemId(0);
        // The payload here is the text "1", which differs from the "2" used by
        // TriggerItemListBuilder's empty row.
        lic.setPayload(String.valueOf(1));
        lic.setSourceType(ModeType.SCENE);
        items.add(lic);
    }

    public ArrayList<ListItemComponent> getItems() {
        return items;
    }

    public void build() {
        // Clearing first keeps repeated builds from appending duplicate rows. The sections are
        // read from the presenter at this point, so reload the presenter before calling build.
        items.clear();
        addSectionsOrEmpty();
    }
}
