/*
 * Builds the flat list of item components that a device list shows, reading everything from the
 * controller held as dataSource. buildItems clears the inherited items list, computes itemsPerRow,
 * adds header entries chosen by display mode, and then addAllCategories walks the visible device
 * groups. In LIST mode with the failed-device filter, a group is added only if one of its devices
 * has status 2, and then only through addDeviceSections, which emits rows holding just those
 * devices. Every other case goes through addDeviceItems: a category header followed by the
 * inherited row building.
 */
package com.prilenia.devicehelpers;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;
import com.prilenia.helpers.ListItemBuilder;
import com.prilenia.modes.DeviceFilter;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.devices.components.DeviceSnapshot;
import com.prilenia.cards.types.DisplayMode;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceListItemBuilder
  extends ListItemBuilder
{
  /**
   * Used only by addAddDeviceItem to read the hasAddDeviceWizard resource flag.
   */
  private Context context2;
  
  public DeviceListItemBuilder(Context context, DeviceListController controller)
  {
    super(context, controller);
    context2 = context;
    // The controller serves as the source of visible groups, display mode, filter, refresher and
    // the compact and filtering flags read below.
    dataSource = controller;
  }
  
  private void addHelpItem()
  {
    ListItemComponent helpItem = new ListItemComponent();
    helpItem.setItemType(ListItemType.ITEM_LIST_HELP);
    helpItem.setPayload(null);
    helpItem.setItemId(0);
    items.add(helpItem);
  }
  
  @Override
  protected void addAllCategories()
  {
    // A null group list leaves only the header entries added by buildItems.
    if (dataSource.getVisibleDevices() != null)
    {
      nextGroup:
      for (int i = 0; i < dataSource.getVisibleDevices().size(); i++)
      {
        DeviceGroup group = dataSource.getVisibleDevices().get(i);
        if (dataSource.getMode() == DisplayMode.LIST)
        {
          if (dataSource.getDataSource() == DeviceFilter.FILTER_FAIL_DEVICES)
          {
            // Only groups with at least one device in status 2 get a section
            Iterator<? extends DeviceSnapshot> deviceIterator = group.getDevices().iterator();
            // The loop stops at the first device with status 2 and falls through to add the
            // section; if the iterator runs out first, continue nextGroup skips the group without
            // adding anything.
            do
            {
              if (!deviceIterator.hasNext()) {
                continue nextGroup;
              }
            } while (deviceIterator.next().getDevice().getDevice().status != 2);
            addFilteredDeviceSection(group);
            continue;
          }
          addDeviceItems(group);
        }
        else
        {
          addDeviceItems(group);
        }
      }
    }
  }
  
  /**
   * Splits a group into rows of itemsPerRow slots, which must be non-zero. The row count is the
   * ceiling of size / itemsPerRow, e.g. 5 devices at 2 per row give 3 rows. deviceIndex is the device index
   * running across all rows.
   */
  protected void addDeviceSections(DeviceGroup group)
  {
    int rowCount = group.getDevices().size() / itemsPerRow;
    if (group.getDevices().size() % itemsPerRow > 0) {
      rowCount += 1;
    }
    // Starts at -1 because it is incremented before each read, so the first slot reads index 0.
    int deviceIndex = -1;
    // Set to 1 once the current row receives a status-2 device; it decides whether the row is
    // emitted and is reset after emitting.
    int rowHasFailedDevice = 0;
    // Each slot pass advances deviceIndex at least once, so skipped devices only make it run
    // ahead, and every device is still reached within rowCount rows.
    for (int row = 0; row < rowCount; row++)
    {
      ListItemComponent sectionItem = new ListItemComponent();
      sectionItem.setItemId(0);
      if (dataSource.getMode() == DisplayMode.LIST) {
        sectionItem.setItemType(ListItemType.ITEM_DEVICE_LIST_SECTION);
      } else {
        sectionItem.setItemType(ListItemType.ITEM_DEVICE_TYPE_SECTION);
      }
      ArrayList rowItems = new ArrayList(0);
      for (int slot = 0; slot < itemsPerRow; slot++)
      {
        deviceIndex += 1;
        DeviceSnapshot device = null;
        if (deviceIndex < group.getDevices().size())
        {
          device = (DeviceSnapshot)group.getDevices().get(deviceIndex);
          // With a refresher, each visited device's selected flag becomes the opposite of
          // showOnlyFavorites, whether or not the device ends up in a row.
          if (dataSource.getRefresher() != null) {
            device.setSelected(!dataSource.getRefresher().showOnlyFavorites());
          }
        }
        ListItemComponent deviceItem = new ListItemComponent();
        deviceItem.setItemId(0);
        if (dataSource.getMode() == DisplayMode.LIST)
        {
          deviceItem.setItemType(ListItemType.ITEM_DEVICE_LIST);
          if (device != null)
          {
            // Trace at 2 per row with devices ok, fail, fail, ok, ok: rowCount is 3. Row 0 skips
            // index 0 and takes 1 and 2. Row 1 skips 3 and 4, pads indexes 5 and 6 with nulls, and
            // is dropped for lacking a failed device. Row 2 only pads and is dropped. With any
            // width other than 2, a skipped device still uses up its slot.
            if (device.getDevice().getDevice().status == 2)
            {
              deviceItem.setPayload(device);
              rowItems.add(deviceItem);
              rowHasFailedDevice = 1;
            }
            else if (itemsPerRow == 2)
            {
              // Skipped device does not use up a slot of the row
              slot -= 1;
            }
          }
          else
          {
            // Once deviceIndex passes the last device, slots with a null payload pad out the row.
            deviceItem.setPayload(device);
            rowItems.add(deviceItem);
          }
        }
        else
        {
          // Outside LIST mode the item gets a type but is not added to rowItems, and the flag is
          // never set, so no row is emitted.
          deviceItem.setItemType(ListItemType.ITEM_DEVICE_TYPE);
        }
      }
      // Rows with no status-2 device are dropped, including their padding items.
      if (rowHasFailedDevice != 0)
      {
        sectionItem.setPayload(rowItems);
        items.add(sectionItem);
        rowHasFailedDevice = 0;
      }
    }
  }
  
  protected void addFilterSection()
  {
    ListItemComponent filterItem = new ListItemComponent();
    filterItem.setItemType(ListItemType.ITEM_DEVICE_FILTER_SECTION);
    // The filter item carries the controller itself as its payload.
    filterItem.setPayload(dataSource);
    filterItem.setItemId(0);
    items.add(filterItem);
  }
  
  protected void addHeaderItems()
  {
    // In compact mode the help item comes first, ahead of the filter section and the add-device
    // entry.
    if (dataSource.isCompactMode()) {
      addHelpItem();
    }
    addFilterSection();
    addAddDeviceItem();
  }
  
  /**
   * TYPE and ROOM modes get only the add-device entry ahead of their categories.
   */
  protected void addTypeAndRoomItems()
  {
    addAddDeviceItem();
  }
  
  protected void addAddDeviceItem()
  {
    // The entry needs the hasAddDeviceWizard resource flag to be true and no active filter;
    // otherwise nothing is added.
    if ((context2.getResources().getBoolean(R.bool.hasAddDeviceWizard)) && (!dataSource.isFiltering()))
    {
      ListItemComponent addDeviceItem = new ListItemComponent();
      addDeviceItem.setItemType(ListItemType.ITEM_ADD_DEVICE);
      addDeviceItem.setPayload(null);
      addDeviceItem.setSourceType(ModeType.DEVICE);
      addDeviceItem.setItemId(0);
      items.add(addDeviceItem);
    }
  }
  
  /**
   * Adds the group's category header, then its device rows, using the inherited builders.
   */
  protected void addDeviceItems(DeviceGroup group)
  {
    addCategoryHeader(group);
    addDeviceRows(group);
  }
  
  protected void addFilteredDeviceSection(DeviceGroup group)
  {
    // A null group adds nothing.
    if (group != null)
    {
      addCategoryHeader(group);
      addDeviceSections(group);
    }
  }
  
  /**
   * Clearing first makes each call a full rebuild. itemsPerRow must be computed before
   * addAllCategories because addDeviceSections divides by it. synchronized keeps two builds on
   * this instance from interleaving on items.
   */
  public synchronized void buildItems()
  {
    items.clear();
    computeItemsPerRow();
    // Modes other than TYPE, ROOM and LIST get no header entries but still get their categories.
    switch (dataSource.getMode())
    {
    case TYPE: 
    case ROOM: 
      addTypeAndRoomItems();
      break;
    case LIST: 
      addHeaderItems();
      break;
    default: 
      break;
    }
    addAllCategories();
  }
}
