/*
 * Builds and publishes the row list for the discovered-devices screen and turns row and button
 * taps into observable events. Callers fill the list returned by getDiscoveredDevices and then
 * call refreshItems, which rebuilds discoveredItems from scratch. The diffCallback lets a list
 * adapter compare the old and new lists. Each device row carries a DeviceClickAction that sends
 * taps to selectedItem. The trailing button row sends taps to buttonClickEvent, and attachView
 * posts to viewClickEvent.
 */
package com.prilenia.uipro.learningmode.discovereddevices;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.util.ResourceLookup;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.uipro.learningmode.discovereddevices.model.DeviceItemViewData;
import com.prilenia.uipro.learningmode.discovereddevices.model.DiscoveredDevicesItem;
import com.prilenia.uipro.learningmode.discovereddevices.model.DiscoveredItemType;
import com.prilenia.uipro.learningmode.discovereddevices.model.OnClickAction;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class DiscoveredDevicesViewModel extends DoorbellViewModel implements ToolbarHost {

    /**
     * DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs it matched.
     * Here identity is the view data alone, while content is type plus view data through
     * DiscoveredDevicesItem.equals. DeviceItemViewData equality includes its click callback, so
     * device rows from different rebuilds match only if those callbacks compare equal.
     */
    private final DiffUtil.ItemCallback<DiscoveredDevicesItem<?>> diffCallback = new DiffUtil.ItemCallback<DiscoveredDevicesItem<?>>() {
        @Override
        public boolean areContentsTheSame(DiscoveredDevicesItem<?> oldItem, DiscoveredDevicesItem<?> newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(DiscoveredDevicesItem<?> oldItem, DiscoveredDevicesItem<?> newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getViewData(), newItem.getViewData());
        }
    };

    /**
     * buildItemList reads this list, so changes made through getDiscoveredDevices show up only
     * after the next refreshItems.
     */
    private ArrayList<DeviceAdded> discoveredDevices = new ArrayList<>();

    private final SingleLiveEvent<Boolean> viewClickEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<Boolean> buttonClickEvent = new SingleLiveEvent<>();

    private final MutableLiveData<DeviceItemViewData> selectedItem = new MutableLiveData<>();

    /**
     * Starts empty, so observers get an empty list before the first refreshItems.
     */
    private final MutableLiveData<List<DiscoveredDevicesItem<?>>> discoveredItems = new MutableLiveData<>(CollectionsKt.emptyList());

    /**
     * Field initializers run after super(application) returns, so getAppString is called on an
     * already constructed base.
     */
    private final MutableLiveData<CharSequence> titleText = new MutableLiveData<>(this.getAppString(R.string.ui8_discovered_devices));

    /**
     * Exposed through getEnabled and starts as true.
     */
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(Boolean.TRUE);

    public DiscoveredDevicesViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    private  DiscoveredDevicesItem<?> createButtonItem() {
        // A local class, so it captures this view model. super(0) gives the Lambda arity 0, and
        // invoke runs invoke2 and then returns Unit.
        class ButtonClickAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

            ButtonClickAction() {
                super(0);
            }

            public final void invoke2() {
                DiscoveredDevicesViewModel.this.emitButtonClick();
            }

            @Override
            public Unit invoke() {
                invoke2();
                return Unit.INSTANCE;
            }
        }

        // The button row's view data is a new OnClickAction, which keeps Object identity equality,
        // so a rebuilt button row never equals the previous one.
        return new DiscoveredDevicesItem<>(
            DiscoveredItemType.BUTTON,
                new OnClickAction(new ButtonClickAction())
               );
    }

    private  DiscoveredDevicesItem<?> createDescriptionItem(String text) {
        return new DiscoveredDevicesItem<>(
            DiscoveredItemType.DESCRIPTION,
            text
        );
    }

    private  DiscoveredDevicesItem<?> createDeviceItem(DeviceAdded device, boolean isKnownDevice) {
        // Known devices go to DEVICE_SECTION and the rest go to UNKNOWN_DEVICE_SECTION.
        DiscoveredItemType deviceSection = isKnownDevice ? DiscoveredItemType.DEVICE_SECTION : DiscoveredItemType.UNKNOWN_DEVICE_SECTION;

        String _id = device.get_id();
        String name = device.getName();
        // Every device row gets the icon looked up under this one name, whatever the device is.
        int drawableId = ResourceLookup.getDrawableId("zwave_extender");
        // Each row gets its own DeviceClickAction, and that action calls back into this view
        // model's selectItem.
        DeviceItemViewData _data = new DeviceItemViewData(_id, name, drawableId, new DeviceClickAction());
        return new DiscoveredDevicesItem<>(
            deviceSection,
            _data
        );
    }

    /**
     * Rebuilds the whole list on every call, in this order: description, LINE divider, named
     * devices in discovery order, battery-powered description, "Unknown device" entries, button.
     * For example, devices [A, Unknown device, B] give 7 rows: description, line, A, B, battery
     * description, the unknown one, button. An empty device list still gives the 4 fixed rows.
     */
    private final void buildItemList() {
        List<DiscoveredDevicesItem<?>> deviceList = new ArrayList<>();

        deviceList.add(createDescriptionItem(getAppString(R.string.ui8_renaming_discovered_devices)));
        // The divider's view data is a fresh Object on each rebuild, and an Object equals only
        // itself, so this row never matches the previous list's line.
        deviceList.add(new DiscoveredDevicesItem<>(
                DiscoveredItemType.LINE,
                new Object()));

        List<DeviceAdded> wallPlugDevices = new ArrayList<>();
        List<DeviceAdded> batteryPoweredDevices = new ArrayList<>();

        // Devices reported under the placeholder name are listed in the battery-powered section
        for (DeviceAdded device : discoveredDevices) {
            // An exact, case-sensitive match. areEqual also accepts a null name, which then lands
            // in the other list.
            if (Intrinsics.areEqual(device.getName(), "Unknown device")) {
                batteryPoweredDevices.add(device);
            } else {
                wallPlugDevices.add(device);
            }
        }

        for (DeviceAdded device : wallPlugDevices) {
            deviceList.add(createDeviceItem(device, true));
        }

        deviceList.add(createDescriptionItem(getAppString(R.string.ui8_battery_powered_devices)));

        for (DeviceAdded device : batteryPoweredDevices) {
            deviceList.add(createDeviceItem(device, false));
        }
        deviceList.add(createButtonItem());

        // setValue must run on the main thread, unlike the postValue calls used elsewhere in this
        // class.
        discoveredItems.setValue(deviceList);
    }

    public final MutableLiveData<List<DiscoveredDevicesItem<?>>> getDiscoveredItems() {
        return this.discoveredItems;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public final ArrayList<DeviceAdded> getDiscoveredDevices() {
        return this.discoveredDevices;
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.titleText;
    }

    public final DiffUtil.ItemCallback<DiscoveredDevicesItem<?>> getDiffCallback() {
        return this.diffCallback;
    }

    public final MutableLiveData<DeviceItemViewData> getSelectedItem() {
        return this.selectedItem;
    }

    public final void refreshItems() {
        buildItemList();
    }

    public final SingleLiveEvent<Boolean> getViewClickEvent() {
        return this.viewClickEvent;
    }

    public final SingleLiveEvent<Boolean> getButtonClickEvent() {
        return this.buttonClickEvent;
    }

    @Override
    public void attachView(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // postValue delivers later on the main thread, and several posts made before delivery
        // collapse to the last value.
        viewClickEvent.postValue(true);
    }

    public final void selectItem(DeviceItemViewData deviceItemViewData) {
        Intrinsics.checkNotNullParameter(deviceItemViewData, "itemViewData");
        this.selectedItem.postValue(deviceItemViewData);
    }

    private void emitButtonClick() {
        buttonClickEvent.postValue(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.visible;
    }

    /**
     * An inner (non-static) class, so each instance holds this view model. super(1) sets the
     * Lambda's arity to 1.
     */
    class DeviceClickAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<DeviceItemViewData, Unit> {
        DeviceClickAction() {
            super(1);
        }

        @Override
        public Unit invoke(DeviceItemViewData deviceItemViewData) {
            onItemClicked(deviceItemViewData);
            return Unit.INSTANCE;
        }

        public final void onItemClicked(DeviceItemViewData it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            selectItem(it);
        }
    }
}
