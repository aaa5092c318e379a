/*
 * Keeps the devices chosen during SmartStart, turns them into list rows, and sends provisioning
 * removals through SmartStartDskUseCase. addDevice puts a holder in selectedDevices and rebuilds
 * devicesList through updateItems. removeDevice sends one id and raises isLoading, but the row
 * disappears only when a ZwaveSmartStartProvisioningRemoved broadcast names that id. The broadcast
 * subscription starts in the constructor and is disposed in onCleared. One-time UI signals for
 * adding a device, showing device info and reporting devices ready go out through SingleLiveEvent
 * fields.
 */
package com.prilenia.uipro.smartstart.more;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;
import com.prilenia.uipro.smartstart.finish.DevicesReadyData;
import com.prilenia.uipro.smartstart.info.DeviceInfoData;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningRemoved;
import com.lordemex.domain.usecase.smartstart.SmartStartDskUseCase;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmartStartMoreViewModel extends DoorbellViewModel {
    private final BroadcastRepository broadcasts;
    private final MutableLiveData<List<SmartStartMoreItem>> devicesList;
    private final SingleLiveEvent<Unit> addDeviceEvent;
    private final SingleLiveEvent<DeviceInfoData> deviceInfoEvent;
    private final MutableLiveData<SmartStartDataHolder> selectedDevice;
    private final MutableLiveData<Boolean> hasItems;
    private final SingleLiveEvent<DevicesReadyData> devicesReadyEvent;
    private final MutableLiveData<Boolean> isLoading;
    /**
     * Keeps insertion order, so rows appear in the order devices were added. Adding an equal
     * holder twice leaves one entry.
     */
    private final Set<SmartStartDataHolder> selectedDevices;
    /**
     * addDevice refuses any holder found in this set.
     */
    private final Set<SmartStartDataHolder> removedDevices;
    private final SmartStartDskUseCase removeDevicesUseCase;
    private Disposable broadcastsDisposable;

    public SmartStartMoreViewModel(final Application application, final SmartStartDskUseCase removeDevicesUseCase, final BroadcastRepository broadcasts) {
        super(application);
        this.removeDevicesUseCase = removeDevicesUseCase;
        this.broadcasts = broadcasts;
        this.devicesList = new MutableLiveData<List<SmartStartMoreItem>>();
        this.addDeviceEvent = new SingleLiveEvent<Unit>();
        this.deviceInfoEvent = new SingleLiveEvent<DeviceInfoData>();
        this.selectedDevice = new MutableLiveData<SmartStartDataHolder>();
        // Starts true before any list has been built.
        this.hasItems = new MutableLiveData<Boolean>(true);
        this.devicesReadyEvent = new SingleLiveEvent<DevicesReadyData>();
        this.isLoading = new MutableLiveData<Boolean>(false);
        this.selectedDevices = new LinkedHashSet<SmartStartDataHolder>();
        this.removedDevices = new LinkedHashSet<SmartStartDataHolder>();
        // Runs after every field is assigned, because a broadcast reaching the handler reads
        // selectedDevices and calls updateItems.
        this.subscribeToBroadcasts();
    }

    /**
     * The title and description are read from app string resources on each call.
     */
    private final DevicesReadyData createReadyData() {
        return new DevicesReadyData(getAppString(R.string.ui8_smart_start_ready_multiple_title), getAppString(R.string.ui8_smart_start_ready_multiple_description));
    }

    /**
     * The returned disposable is stored so onCleared can end the subscription.
     */
    @SuppressLint("CheckResult")
    private final void subscribeToBroadcasts() {
        // Drops devices whose provisioning the hub reports as removed
        this.broadcastsDisposable = this.broadcasts.observeEventsFromService(ZwaveSmartStartProvisioningRemoved.class).subscribe(new Consumer<ZwaveSmartStartProvisioningRemoved>() {
            @Override
            public final void accept(final ZwaveSmartStartProvisioningRemoved zwaveSmartStartProvisioningRemoved) {
                // Every removal broadcast ends loading, even when none of its ids are in the
                // selected set.
                SmartStartMoreViewModel.this.setIsLoading(false);
                // With selected ids a, b and c, an event listing b leaves a and c.
                CollectionsKt.removeAll(SmartStartMoreViewModel.this.selectedDevices, new ProvisioningFilter(zwaveSmartStartProvisioningRemoved));
                SmartStartMoreViewModel.this.updateItems();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(final Throwable t) {
                // An error only ends loading and passes the message to Timber.e. The selected set
                // stays unchanged.
                SmartStartMoreViewModel.this.setIsLoading(false);
                // Only the throwable's message is logged, not the stack trace.
                timber.log.Timber.e("Remove broadcast failure: " + t.getMessage());
            }
        });
    }

    // Builds the list as header, one row per selected device, then the add button
    private final void updateItems() {
        final MutableLiveData<List<SmartStartMoreItem>> devicesList = this.devicesList;
        final ArrayList<SmartStartMoreItem> elements = new ArrayList<SmartStartMoreItem>();
        elements.add((SmartStartMoreItem)SmartStartMoreItem.HeaderItem.INSTANCE);
        final Iterable<SmartStartDataHolder> selectedDevices = this.selectedDevices;
        // Presizes the list to the number of selected devices, so 3 devices give capacity 3. The
        // 10 applies only when the size cannot be known.
        final Collection<SmartStartMoreItem> deviceItems = new ArrayList<SmartStartMoreItem>(CollectionsKt.collectionSizeOrDefault(selectedDevices, 10));
        final Iterator<SmartStartDataHolder> iterator = selectedDevices.iterator();
        while (iterator.hasNext()) {
            final SmartStartDataHolder dataHolder = iterator.next();
            final String deviceName = dataHolder.getDeviceName();
            // A holder without a name stops the whole rebuild with an exception, so addDevice must
            // only receive named devices.
            if (deviceName == null) {
                throw new IllegalArgumentException("Device name can't be null at this point");
            }
            final String dsk = SmartStartDataHolder.Companion.getFormattedDskCode(dataHolder);
            // The row text is "DSK " plus the formatted code, while the info action gets the bare
            // code.
            deviceItems.add(new SmartStartMoreItem.DeviceItem(deviceName, "DSK " + dsk, new SelectDeviceAction(dataHolder, this), new ShowInfoAction(deviceName, dsk, this)));
        }
        elements.addAll(deviceItems);
        // The local class captures this view model, so the button can fire addDeviceEvent once
        // with Unit.
        final class AddDeviceAction extends Lambda<Unit> implements Function0<Unit> {
            AddDeviceAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                fireAddDevice();
                return Unit.INSTANCE;
            }

            public final void fireAddDevice() {
                SmartStartMoreViewModel.this.getAddDeviceEvent().setValue(Unit.INSTANCE);
            }
        }
        elements.add((SmartStartMoreItem)new SmartStartMoreItem.ButtonItem(new AddDeviceAction()));
        // With two selected devices, the list holds the header, two device rows and the button,
        // four items in all.
        devicesList.setValue(elements);
        final MutableLiveData<Boolean> hasItems = this.hasItems;
        final List<SmartStartMoreItem> list = this.devicesList.getValue();
        boolean notEmpty = true;
        // The list just set always holds the header and the button, so this evaluates to true
        // after each rebuild.
        if (list == null || list.isEmpty()) {
            notEmpty = false;
        }
        hasItems.setValue(notEmpty);
    }

    @SuppressLint("CheckResult")
    public final void deleteSelectedDevices() {
        // Null ids are skipped, so holders with ids a, null and c send a and c.
        final Iterable<SmartStartDataHolder> iterable = this.selectedDevices;
        final ArrayList<String> list = new ArrayList<String>();
        for (final SmartStartDataHolder dataHolder : iterable) {
            final String id = dataHolder.getId();
            String e = null;
            if (id != null) {
                e = id;
            }
            if (e == null) {
                continue;
            }
            list.add(e);
        }
        // Unlike removeDevice, this path leaves isLoading unchanged and only logs the outcome. The
        // selected set shrinks only as broadcasts arrive.
        this.removeDevicesUseCase.execute(list).subscribe(LogRemoveSuccessAction.INSTANCE, LogRemoveFailureAction.INSTANCE);
    }

    public final MutableLiveData<Boolean> getHasItems() {
        return this.hasItems;
    }

    public final MutableLiveData<Boolean> getIsLoading() {
        return this.isLoading;
    }

    public final SingleLiveEvent<DevicesReadyData> getDevicesReadyEvent() {
        return this.devicesReadyEvent;
    }

    public final MutableLiveData<List<SmartStartMoreItem>> getDevicesList() {
        return this.devicesList;
    }

    public final SingleLiveEvent<DeviceInfoData> getDeviceInfoEvent() {
        return this.deviceInfoEvent;
    }

    public final MutableLiveData<SmartStartDataHolder> getSelectedDevice() {
        return this.selectedDevice;
    }

    public final SingleLiveEvent<Unit> getAddDeviceEvent() {
        return this.addDeviceEvent;
    }

    public final void setIsLoading(final boolean loading) {
        this.isLoading.setValue(loading);
    }

    @Override
    protected void onCleared() {
        // Null only if the constructor did not get as far as assigning it. Disposing stops the
        // handlers from touching this view model after it is cleared.
        if (this.broadcastsDisposable != null) {
            this.broadcastsDisposable.dispose();
        }
        super.onCleared();
    }

    public final void removeDevice(final SmartStartDataHolder smartStartDataHolder) {
        // The id lookup runs at subscription, so a null id errors before the use case is called.
        final Completable completable = Single.fromCallable(new DeviceIdCallable<Object>(smartStartDataHolder)).flatMapCompletable(new Function<String, CompletableSource>() {
            @Override
            public final CompletableSource apply(final String s) {
                // Sends a one-element list, the same call deleteSelectedDevices makes with many
                // ids.
                return SmartStartMoreViewModel.this.removeDevicesUseCase.execute(CollectionsKt.listOf(s));
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(final Disposable disposable) {
                // Loading turns on at subscribe time. It turns off in the broadcast handlers or,
                // on failure, in the error handler below.
                SmartStartMoreViewModel.this.setIsLoading(true);
            }
        });
        final class UnexpectedErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            UnexpectedErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(final Throwable it) {
                // Any failure, including a missing id, ends loading and shows the generic error
                // message.
                SmartStartMoreViewModel.this.setIsLoading(false);
                SmartStartMoreViewModel.this.showMessage(R.string.kUnexpectedErrorHappend);
                return Unit.INSTANCE;
            }
        }
        // Passes the completable, with LogDeleteSentAction for completion and the handler above
        // for errors, to the base class's safeSubscribe.
        this.safeSubscribe(completable, LogDeleteSentAction.INSTANCE, new UnexpectedErrorHandler());
    }

    public final void addDevice(final SmartStartDataHolder smartStartDataHolder) {
        // A holder already present stays once because this is a set, but the rows are rebuilt
        // either way.
        if (!this.removedDevices.contains(smartStartDataHolder)) {
            this.selectedDevices.add(smartStartDataHolder);
        }
        this.updateItems();
    }

    public final void selectDevice(final SmartStartDataHolder SmartStartDataHolder) {
        // selectedDevice holds the device whose row callback ran last.
        this.selectedDevice.setValue(SmartStartDataHolder);
    }

    public final void showDevicesReady() {
        // Builds a fresh DevicesReadyData on each call and delivers it as a one-time event.
        this.devicesReadyEvent.setValue(this.createReadyData());
    }
}
