/*
 * Loads the camera devices for a dashboard section, turns them into CameraViewData items and keeps
 * their enabled and loaded state in step with edit mode. Loading starts in the constructor. The
 * first device list from the repository is filtered to visible cameras and mapped on the network
 * scheduler. Then, on the main thread, each item starts an image fetch before the list is stored
 * with setAllItems, and each fetched image is written to the matching item by id. A click on an
 * item posts its device to selectedDeviceLiveData, and the loaded flag is forced false whenever
 * hasItems is false.
 */
package com.prilenia.uipro.dashboard.sections.cameras;

import android.app.Application;

import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.cameras.interfaces.FetchImage;
import com.prilenia.cameras.utils.ImageBytesManager;
import com.prilenia.util.CollectionUtils;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.devicehelpers.CategoryLabels;
import com.prilenia.uipro.dashboard.sections.SectionsViewModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.DeviceFiltersKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraViewModel extends SectionsViewModel<CameraViewData> {

    private final DeviceRepository deviceRepository;
    private final DiffUtil.ItemCallback<CameraViewData> diffCallback;
    private final ImageBytesManager imageBytesManager;
    private final SingleLiveEvent<DeviceWithStaticData> selectedDeviceLiveData;

    public CameraViewModel(Application application, AppRxSchedulers rxSchedulers, DeviceRepository deviceRepository, ImageBytesManager imageBytesManager) {
        super(application, rxSchedulers);
        this.deviceRepository = deviceRepository;
        this.imageBytesManager = imageBytesManager;
        // Built once and handed to the adapter through getDiffCallback.
        this.diffCallback = new DiffCallback();
        this.selectedDeviceLiveData = new SingleLiveEvent<>();
        // Runs last, after the repository and image manager fields it uses are assigned.
        loadDevices();
    }

    private final boolean hasItems() {
        // True in edit mode regardless of selection; otherwise true only when at least one item is
        // selected.
        return isEditModeEnabled() || (!getSelectedItems().isEmpty());
    }

    private final void updateItemsChecked(boolean enabled) {
        for (CameraViewData item : getAllItems()) {
            DeviceWithStaticData device = item.getComponent().getDevice();
            // enabled becomes true only outside edit mode for a device whose camera firmware is
            // upgrading, the same rule loadDevices uses; for example, entering edit mode sets it
            // false on every item.
            item.getEnabled().set(!enabled && device != null && DeviceFiltersKt.isCameraFirmwareUpgrading(device));
        }
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<CameraViewData> {
        DiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(CameraViewData oldItem, CameraViewData newItem) {
            return CollectionUtils.isEqualOrBothNull(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(CameraViewData oldItem, CameraViewData newItem) {
            HttpDevice device;
            HttpDevice newHttpDevice;
            String newId = null;
            // An old item without a device or id never matches, so two items without ids are
            // treated as different.
            if (oldItem.getComponent().getDevice() == null || (device = oldItem.getComponent().getDevice().getDevice()) == null || device.idPK == null) {
                return false;
            }
            String oldId = oldItem.getComponent().getDevice().getDevice().idPK;
            DeviceWithStaticData newDevice = newItem.getComponent().getDevice();
            if (newDevice != null && (newHttpDevice = newDevice.getDevice()) != null) {
                newId = newHttpDevice.idPK;
            }
            // newId stays null when the new item lacks a device or id, and areEqual then returns
            // false because oldId is non-null here.
            return Intrinsics.areEqual(oldId, newId);
        }
    }

    public final SingleLiveEvent<DeviceWithStaticData> getSelectedDeviceLiveData() {
        return this.selectedDeviceLiveData;
    }

    public DiffUtil.ItemCallback<CameraViewData> getDiffCallback() {
        return this.diffCallback;
    }

    @Override
    public String getEmptyListMessage() {
        return getAppString(R.string.ui7_no_devices);
    }

    public void loadDevices() {
        // take(1) uses only the first device list the repository emits, so later device changes
        // reach this section only if loadDevices is called again.
        Observable camerasSource = this.deviceRepository.getDevices().take(1L).map(new Function<List<DeviceWithStaticData>, List<CameraViewData>>() {
            @Override
            public final List<CameraViewData> apply(List<DeviceWithStaticData> devices) {
                // Visible camera devices only
                Collection<DeviceWithStaticData> cameras = new ArrayList<>();
                Iterator<DeviceWithStaticData> it = devices.iterator();
                while (it.hasNext()) {
                    DeviceWithStaticData device = it.next();
                    // A device must be visible and recognized as a camera; a hidden camera is
                    // dropped.
                    if (!device.getDevice().invisible && DeviceFiltersKt.isCamera(device)) {
                        cameras.add(device);
                    }
                }
                // cameras is a Collection, so its size is used as the capacity and the default of
                // 10 does not apply.
                List<CameraViewData> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cameras, 10));
                for (DeviceWithStaticData item : cameras) {
                    // Each item starts selected. Its room and category labels come from
                    // CategoryLabels, with the category number passed as a string plus the
                    // subcategory number. Its enabled flag follows the same firmware-upgrade rule
                    // as updateItemsChecked.
                    items.add(new CameraViewData(item,
                            CategoryLabels.INSTANCE.roomName(CameraViewModel.this.getApplication(), item.getRoom()),
                            CategoryLabels.INSTANCE.categoryName(CameraViewModel.this.getApplication(), String.valueOf(item.getDevice().categoryNum), item.getDevice().subcategoryNum),
                            new Function1<DeviceWithStaticData, Unit>() {
                                @Override
                                public Unit invoke(DeviceWithStaticData deviceWithStaticData) {
                                    // CameraSection observes this event and opens the stream
                                    // screen for the posted device.
                                    CameraViewModel.this.getSelectedDeviceLiveData().setValue(deviceWithStaticData);
                                    return Unit.INSTANCE;
                                }
                            }, true, !CameraViewModel.this.isEditModeEnabled() && DeviceFiltersKt.isCameraFirmwareUpgrading(item)));
                }
                return items;
            }
        }).onErrorReturn(EmptyListOnError.instance).subscribeOn(getRxSchedulers().getNetwork()).observeOn(getRxSchedulers().getMain());
        // Results are delivered on the main scheduler, so setAllItems runs there; an upstream
        // error arrives as the empty list from EmptyListOnError, which clears the items.
        safeSubscribe(camerasSource, new Function1<List<CameraViewData>, Unit>() {
            @Override
            public Unit invoke(List<CameraViewData> list) {
                // Image fetches start before setAllItems, so the fetch callback looks items up by
                // id and falls back to the instance the fetch was started for.
                for (CameraViewData it : list) {
                    CameraViewModel.this.loadItemImage(it);
                }
                CameraViewModel.this.setAllItems(CollectionsKt.toMutableList(list));
                SectionsViewModel.updateItemsWithDefaults$default(CameraViewModel.this, null, 1, null);
                return Unit.INSTANCE;
            }
        }, null);
    }

    private final void loadItemImage(final CameraViewData cameraViewData) {
        String idPK;
        DeviceWithStaticData device = cameraViewData.getComponent().getDevice();
        if (device != null) {
            HttpDevice httpDevice = device.getDevice();
            // Items without a device or idPK get no fetch, so their loading, selected and image
            // fields keep their initial values.
            if (!(httpDevice == null || (idPK = httpDevice.idPK) == null)) {
                this.imageBytesManager.loadImage(idPK, new FetchImage() {
                    @Override
                    public final void imageFetched(String id, byte[] imageBytes) {
                        // The list may have been reloaded meanwhile, so look up the current item by id
                        CameraViewData target = null;
                        for (CameraViewData item : CameraViewModel.this.getAllItems()) {
                            String itemId = null;
                            DeviceWithStaticData itemDevice = item.getComponent().getDevice();
                            if (itemDevice != null) {
                                HttpDevice itemHttpDevice = itemDevice.getDevice();
                                if (itemHttpDevice != null) {
                                    itemId = itemHttpDevice.idPK;
                                }
                            }
                            if (Intrinsics.areEqual(itemId, id)) {
                                target = item;
                                break;
                            }
                        }
                        // If no current item has that id, the item the fetch was started for is
                        // updated instead.
                        if (target == null) {
                            target = cameraViewData;
                        }
                        // All three fields are observable, so the bound layout picks up the new
                        // values.
                        target.getLoading().set(Boolean.FALSE);
                        target.getSelected().set(Boolean.FALSE);
                        target.getImage().set(imageBytes);
                    }
                });
            }
        }
    }

    static final class EmptyListOnError<T, R> implements Function<Throwable, List<? extends CameraViewData>> {
        /**
         * Holds no state, so one shared instance serves every subscription.
         */
        public static final EmptyListOnError instance = new EmptyListOnError();

        EmptyListOnError() {
        }

        @Override
        public final List<CameraViewData> apply(Throwable th) {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public String getNoSelectionMessage() {
        return getAppString(R.string.uipro_dashboard_no_selected_devices);
    }

    @Override
    public void setEditMode(boolean enabled) {
        super.setEditMode(enabled);
        // setLoaded applies hasItems again, so this reports loaded only when edit mode is on or
        // some item is selected.
        setLoaded(hasItems());
        updateItemsChecked(enabled);
    }

    @Override
    public void setLoaded(boolean loaded) {
        // Example: setLoaded(true) outside edit mode with no selected items passes false to the
        // base class.
        super.setLoaded(loaded && hasItems());
    }
}
