/*
 * Builds the flat list of rows a device list screen shows: a header row per visible device group,
 * followed by rows that each hold a fixed number of device cells. computeItemsPerRow must run
 * before addDeviceRows or addAllCategories, because the row math divides by itemsPerRow.
 * Subclasses call the protected add methods in display order, since each one appends to the shared
 * items list. The result is read back through getItems.
 */
package com.prilenia.helpers;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.cards.types.DisplayMode;
import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.view.extensions.AndroidUtils;

import java.util.ArrayList;

public class ListItemBuilder {

    /**
     * Device cells per row, fitted to the screen width by computeItemsPerRow; it stays 0 until
     * that method runs.
     */
    protected int itemsPerRow;

    protected Context context;

    /**
     * Rows in display order; each add method appends to the end.
     */
    protected ArrayList<ListItemComponent> items;

    protected DeviceListController dataSource;

    public ListItemBuilder(Context context, DeviceListController devices) {
        this.context = context;
        this.dataSource = devices;
        this.items = new ArrayList<>(0);
    }

    /**
     * Header row for one group, with the group itself as payload.
     */
    protected void addCategoryHeader(DeviceGroup category) {
        ListItemComponent component = new ListItemComponent();
        component.setItemType(ListItemType.ITEM_DEVICE_CATEGORY);
        component.setPayload(category);
        component.setItemId(0);
        items.add(component);
    }

    /**
     * Goes through the visible groups in order, writing each header straight before its device
     * rows.
     */
    protected void addAllCategories() {
        for (DeviceGroup category : dataSource.getVisibleDevices()) {
            addCategoryHeader(category);
            addDeviceRows(category);
        }
    }

    protected void addDeviceRows(DeviceGroup category) {
        // Ceiling division: 7 devices at 3 per row gives 7/3 = 2, and remainder 1 adds a third
        // row. With itemsPerRow still 0 this line throws ArithmeticException.
        int rows = category.getDevices().size() / itemsPerRow;

        if (category.getDevices().size() % itemsPerRow > 0) {
            rows++;
        }

        // Starts at -1 and is raised before each use, so it runs 0, 1, 2… across all rows of the
        // group.
        int deviceIndex = -1;
        for (int row = 0; row < rows; row++) {
            ListItemComponent item = new ListItemComponent();
            item.setItemId(0);

            if (dataSource.getMode() == DisplayMode.LIST) {
                item.setItemType(ListItemType.ITEM_DEVICE_LIST_SECTION);
            } else {
                item.setItemType(ListItemType.ITEM_DEVICE_TYPE_SECTION);
            }

            ArrayList<ListItemComponent> components = new ArrayList<>(0);

            // the last row is padded with empty cells
            for (int itemPerRow = 0; itemPerRow < itemsPerRow; itemPerRow++) {
                deviceIndex++;

                DeviceComponentManager device = null;
                // Past the last device the cell keeps a null payload, so with 7 devices and 3 per
                // row the third row holds index 6 and two empty cells.
                if (deviceIndex < category.getDevices().size()) {
                    device = category.getDevices().get(deviceIndex);

                    if (dataSource.getRefresher() != null) {
                        // Marks the device selected unless the favorites-only filter is on.
                        device.setSelected(!dataSource.getRefresher().showOnlyFavorites());
                    }
                }

                ListItemComponent deviceComponent = new ListItemComponent();
                deviceComponent.setItemId(0);

                if (dataSource.getMode() == DisplayMode.LIST) {
                    deviceComponent.setItemType(ListItemType.ITEM_DEVICE_LIST);
                } else {
                    deviceComponent.setItemType(ListItemType.ITEM_DEVICE_TYPE);
                }

                deviceComponent.setPayload(device);
                components.add(deviceComponent);
            }
            item.setPayload(components);
            items.add(item);
        }
    }

    protected void addNormalSection(String title, String value, int id) {

        ListItemComponent header = new ListItemComponent();
        header.setItemType(ListItemType.ITEM_NORMAL_SECTION);
        header.setPayload(title);
        header.setValue(value);
        header.setItemId(id);
        items.add(header);

    }

    public DeviceListController getDataSource() {
        return dataSource;
    }

    public ArrayList<ListItemComponent> getItems() {
        return items;
    }

    protected void computeItemsPerRow() {
        // Float division truncated to an int: a 1080 px screen with 300 px cells gives 3.6, so 3
        // per row.
        itemsPerRow = (int) ((float) AndroidUtils.getScreenWidth(context) / (float) context.getResources()
                .getDimensionPixelOffset(R.dimen.device_default_width));

        // Keeps at least one cell per row, so the division in addDeviceRows never uses zero.
        itemsPerRow = Math.max (1, itemsPerRow);
    }
}
