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

/**
 * Builds the flat item list from the controller's visible device groups. Header items depend on
 * the display mode.
 */
public class DeviceListItemBuilder
  extends ListItemBuilder
{
  private Context context2;
  
  public DeviceListItemBuilder(Context paramContext, DeviceListController paramDeviceListController)
  {
    super(paramContext, paramDeviceListController);
    context2 = paramContext;
    dataSource = paramDeviceListController;
  }
  
  private void addHelpItem()
  {
    ListItemComponent localListItemComponent = new ListItemComponent();
    localListItemComponent.setItemType(ListItemType.ITEM_LIST_HELP);
    localListItemComponent.setPayload(null);
    localListItemComponent.setItemId(0);
    items.add(localListItemComponent);
  }
  
  @Override
  protected void addAllCategories()
  {
    // A null group list adds no category items.
    if (dataSource.getVisibleDevices() != null)
    {
      nextGroup:
      for (int i = 0; i < dataSource.getVisibleDevices().size(); i++)
      {
        DeviceGroup localDeviceGroup = dataSource.getVisibleDevices().get(i);
        if (dataSource.getMode() == DisplayMode.LIST)
        {
          if (dataSource.getDataSource() == DeviceFilter.FILTER_FAIL_DEVICES)
          {
            // Only groups with at least one device in status 2 get a section
            Iterator<? extends DeviceSnapshot> localIterator = localDeviceGroup.getDevices().iterator();
            // The labeled continue moves on to the next group without adding a header or rows.
            do
            {
              if (!localIterator.hasNext()) {
                continue nextGroup;
              }
            } while (localIterator.next().getDevice().getDevice().status != 2);
            addFilteredDeviceSection(localDeviceGroup);
            // Skips addDeviceItems so a qualifying group is not added twice.
            continue;
          }
          addDeviceItems(localDeviceGroup);
        }
        else
        {
          addDeviceItems(localDeviceGroup);
        }
      }
    }
  }
  
  /**
   * Splits a group into rows of itemsPerRow slots, which must be non-zero. The row count is the
   * ceiling of size / itemsPerRow, e.g. 5 devices at 2 per row give 3 rows. k is the device index
   * running across all rows.
   */
  protected void addDeviceSections(DeviceGroup paramDeviceGroup)
  {
    int i = paramDeviceGroup.getDevices().size() / itemsPerRow;
    if (paramDeviceGroup.getDevices().size() % itemsPerRow > 0) {
      i += 1;
    }
    int k = -1;
    int j = 0;
    for (int m = 0; m < i; m++)
    {
      ListItemComponent localListItemComponent = new ListItemComponent();
      localListItemComponent.setItemId(0);
      if (dataSource.getMode() == DisplayMode.LIST) {
        localListItemComponent.setItemType(ListItemType.ITEM_DEVICE_LIST_SECTION);
      } else {
        localListItemComponent.setItemType(ListItemType.ITEM_DEVICE_TYPE_SECTION);
      }
      ArrayList localArrayList = new ArrayList(0);
      for (int n = 0; n < itemsPerRow; n++)
      {
        k += 1;
        DeviceSnapshot localDeviceItem = null;
        if (k < paramDeviceGroup.getDevices().size())
        {
          localDeviceItem = (DeviceSnapshot)paramDeviceGroup.getDevices().get(k);
          if (dataSource.getRefresher() != null) {
            // The selected flag is the inverse of the favorites-only setting.
            localDeviceItem.setSelected(!dataSource.getRefresher().showOnlyFavorites());
          }
        }
        ListItemComponent localListItemComponent1 = new ListItemComponent();
        localListItemComponent1.setItemId(0);
        if (dataSource.getMode() == DisplayMode.LIST)
        {
          localListItemComponent1.setItemType(ListItemType.ITEM_DEVICE_LIST);
          if (localDeviceItem != null)
          {
            if (localDeviceItem.getDevice().getDevice().status == 2)
            {
              localListItemComponent1.setPayload(localDeviceItem);
              localArrayList.add(localListItemComponent1);
              j = 1;
            }
            else if (itemsPerRow == 2)
            {
              // Skipped device does not use up a slot of the row
              n -= 1;
            }
          }
          else
          {
            // Once k passes the last device, slots with a null payload pad out the row.
            localListItemComponent1.setPayload(localDeviceItem);
            localArrayList.add(localListItemComponent1);
          }
        }
        else
        {
          localListItemComponent1.setItemType(ListItemType.ITEM_DEVICE_TYPE);
        }
      }
      // Only rows holding at least one status 2 device are emitted; the flag is reset per row.
      if (j != 0)
      {
        localListItemComponent.setPayload(localArrayList);
        items.add(localListItemComponent);
        j = 0;
      }
    }
  }
  
  protected void addFilterSection()
  {
    ListItemComponent localListItemComponent = new ListItemComponent();
    localListItemComponent.setItemType(ListItemType.ITEM_DEVICE_FILTER_SECTION);
    localListItemComponent.setPayload(dataSource);
    localListItemComponent.setItemId(0);
    items.add(localListItemComponent);
  }
  
  /**
   * Order of the list header: help item in compact mode only, then filter section, then add-device
   * item.
   */
  protected void addHeaderItems()
  {
    if (dataSource.isCompactMode()) {
      addHelpItem();
    }
    addFilterSection();
    addAddDeviceItem();
  }
  
  protected void addTypeAndRoomItems()
  {
    addAddDeviceItem();
  }
  
  protected void addAddDeviceItem()
  {
    // Shown only when the resource flag allows it and no filter is active.
    if ((context2.getResources().getBoolean(R.bool.hasAddDeviceWizard)) && (!dataSource.isFiltering()))
    {
      ListItemComponent localListItemComponent = new ListItemComponent();
      localListItemComponent.setItemType(ListItemType.ITEM_ADD_DEVICE);
      localListItemComponent.setPayload(null);
      localListItemComponent.setSourceType(ModeType.DEVICE);
      localListItemComponent.setItemId(0);
      items.add(localListItemComponent);
    }
  }
  
  protected void addDeviceItems(DeviceGroup paramDeviceGroup)
  {
    addCategoryHeader(paramDeviceGroup);
    addDeviceRows(paramDeviceGroup);
  }
  
  protected void addFilteredDeviceSection(DeviceGroup paramDeviceGroup)
  {
    if (paramDeviceGroup != null)
    {
      addCategoryHeader(paramDeviceGroup);
      addDeviceSections(paramDeviceGroup);
    }
  }
  
  /**
   * Synchronized so two rebuilds do not interleave on the shared items list. itemsPerRow is
   * computed before any rows are built because the row split divides by it. Modes other than TYPE,
   * ROOM and LIST get no header items.
   */
  public synchronized void buildItems()
  {
    items.clear();
    computeItemsPerRow();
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
