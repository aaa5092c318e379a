/*
 * Presenter role for the add-device list, also receiving each tapped AddDeviceItem.
 */
package com.prilenia.ui8.adddevice.browse;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;

public interface AddDeviceListView extends Presenter, ResultListener<AddDeviceItem> {
}
