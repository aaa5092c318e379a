/*
 * Loads the devices for the device section and turns row taps and selections into actions. The
 * constructor starts loadDevices. loadDevices receives the repository's device lists on the main
 * scheduler and leaves out invisible and category 6 devices. It wraps each remaining device in a
 * DeviceItem with room and category labels from CategoryLabels, runs DeviceStatusUpdater on it,
 * and passes the list to the base class. As each item's listener, it commits a multi_state_button
 * control state on click and posts the selected device, or null, to selectedDevices, which
 * DeviceSection observes. Both actions depend on multiSelectEnabled.
 */
package com.prilenia.uipro.dashboard.sections.devices;

import android.app.Application;

import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.devicehelpers.CategoryLabels;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.uipro.dashboard.sections.SectionsViewModel;
import com.prilenia.uipro.dashboard.sections.devices.status.DeviceStatusUpdater;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSectionViewModel extends SectionsViewModel<DeviceItem> implements DeviceClickListener {
    /**
     * One callback instance per view model; DeviceSection builds its adapter with it.
     */
    private final DiffUtil.ItemCallback<DeviceItem> diffCallback = new ItemDiffCallback();
    private final DeviceRepository deviceRepository;
    private final boolean multiSelectEnabled;
    private final SingleLiveEvent<DeviceWithStaticData> selectedDevices;

    public DeviceSectionViewModel(Application application, AppRxSchedulers appRxSchedulers, DeviceRepository deviceRepository) {
        super(application, appRxSchedulers);
        this.deviceRepository = deviceRepository;
        // Read once from FeatureGate at construction, so a later change there does not reach this
        // instance.
        this.multiSelectEnabled = FeatureGate.hasBasicFeatures();
        this.selectedDevices = new SingleLiveEvent<>();
        // Runs from the constructor after deviceRepository is assigned; moving it above that
        // assignment would read a null repository.
        loadDevices();
    }

    public DiffUtil.ItemCallback<DeviceItem> getDiffCallback() {
        return this.diffCallback;
    }

    @Override
    public String getEmptyListMessage() {
        return getAppString(R.string.ui7_no_devices);
    }

    @Override
    public String getNoSelectionMessage() {
        return getAppString(R.string.uipro_dashboard_no_selected_devices);
    }

    public final SingleLiveEvent<DeviceWithStaticData> getSelectedDevices() {
        return this.selectedDevices;
    }

    public void loadDevices() {
        // Each emitted list is filtered, wrapped and passed to setAllItems on the main scheduler.
        Observable<List<DeviceWithStaticData>> observeOn = this.deviceRepository.getDevices().observeOn(getRxSchedulers().getMain());
        safeSubscribe(observeOn, new Function1<List<DeviceWithStaticData>, Unit>() {
            @Override
            public Unit invoke(List<DeviceWithStaticData> list) {
                ArrayList shownDevices = new ArrayList();
                // invisible devices and category 6 devices are left out of the section
                for (Object device : list) {
                    DeviceWithStaticData deviceWithStaticData = (DeviceWithStaticData) device;
                    boolean include = false;
                    // An invisible device is skipped whatever its category. For example, a visible
                    // category 6 device is skipped, while a visible category 5 device is kept.
                    if (!deviceWithStaticData.getDevice().invisible) {
                        if (deviceWithStaticData.getDevice().categoryNum != 6) {
                            include = true;
                        }
                        if (include) {
                            shownDevices.add(device);
                        }
                    }
                }
                // The capacity equals the filtered count, because collectionSizeOrDefault uses the
                // default of 10 only for something that is not a Collection.
                Collection<DeviceItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shownDevices, 10));
                Iterator it = shownDevices.iterator();
                while (it.hasNext()) {
                    DeviceWithStaticData shownDevice = (DeviceWithStaticData) it.next();
                    // The type label comes from the category number as a string plus the
                    // subcategory number. This view model is each item's listener, so every tap
                    // and select comes back here.
                    DeviceItem deviceItem = new DeviceItem(shownDevice, CategoryLabels.INSTANCE.roomName(DeviceSectionViewModel.this.getAppContext(), shownDevice.getRoom()), CategoryLabels.INSTANCE.categoryName(DeviceSectionViewModel.this.getAppContext(), String.valueOf(shownDevice.getDevice().categoryNum), shownDevice.getDevice().subcategoryNum), DeviceSectionViewModel.this);
                    // The status updater runs on every item before the list is passed on.
                    DeviceStatusUpdater.Companion.update(DeviceSectionViewModel.this.getAppContext(), deviceItem);
                    items.add(deviceItem);
                }
                // Every emission replaces the whole item list.
                DeviceSectionViewModel.this.setAllItems(CollectionsKt.toMutableList(items));
                // Called with null and mask 1, which under Kotlin's default-argument convention
                // lets the first parameter take its default.
                SectionsViewModel.updateItemsWithDefaults$default(DeviceSectionViewModel.this, null, 1, null);
                return Unit.INSTANCE;
            }
        }, null);
    }

    @Override
    public void onDeviceClicked(DeviceWithStaticData deviceWithStaticData) {
        StaticDataTab staticDataTab;
        Object control;
        // Clicks do nothing at all unless multiSelectEnabled is true.
        if (!this.multiSelectEnabled) {
            return;
        }
        StaticDataItem staticDataItem = deviceWithStaticData.getStaticDataItem();
        // A missing static data item, tab or control list ends the method without any action.
        if (staticDataItem != null) {
            staticDataTab = staticDataItem.tab;
        } else {
            staticDataTab = null;
        }
        if (staticDataTab != null) {
            List<DeviceControl> controls = staticDataTab.control;
            if (controls != null) {
                Iterator<DeviceControl> it = controls.iterator();
                // Finds the first control whose controlType equals "multi_state_button"; if none
                // matches, control stays null and nothing is committed.
                while (true) {
                    if (!it.hasNext()) {
                        control = null;
                        break;
                    }
                    control = it.next();
                    if (Intrinsics.areEqual(((DeviceControl) control).controlType, "multi_state_button")) {
                        break;
                    }
                }
                DeviceControl deviceControl = (DeviceControl) control;
                if (deviceControl != null) {
                    // A new DeviceSwitchComponent is made for each click, built from the device
                    // and the matched control, and its state is committed.
                    new DeviceSwitchComponent(deviceWithStaticData, deviceControl).commitState();
                }
            }
        }
    }

    @Override
    public void onDeviceSelected(DeviceWithStaticData deviceWithStaticData) {
        // With multiSelectEnabled false, a null is posted, and DeviceSection answers it with its
        // dialog instead of opening the device.
        if (this.multiSelectEnabled) {
            this.selectedDevices.postValue(deviceWithStaticData);
        } else {
            this.selectedDevices.postValue(null);
        }
    }
}
