package com.prilenia.uipro.dashboard.sections.devicecontrols;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.RxSchedulersKt;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the device whose controls DeviceControlsDialogFragment shows, and keeps it current with
 * the repository's device list.
 */
public final class DeviceControlsViewModel extends DoorbellViewModel {
    private final DeviceRepository deviceRepository;
    private final MutableLiveData<DeviceWithStaticData> deviceLiveData = new MutableLiveData<>();

    @Inject
    public DeviceControlsViewModel(Application application, DeviceRepository deviceRepository) {
        super(application);
        this.deviceRepository = deviceRepository;
    }

    public final LiveData<DeviceWithStaticData> getDeviceLiveData() {
        return this.deviceLiveData;
    }

    /**
     * The given device is shown at once; each later device list replaces it with the entry of the
     * same id, so the controls follow state changes. A list without that id leaves it as it is.
     */
    public final void loadDevice(final DeviceWithStaticData device) {
        this.deviceLiveData.setValue(device);
        final String deviceId = device.getDevice().idPK;
        safeSubscribe(RxSchedulersKt.applyDefaultSchedulers(this.deviceRepository.getDevices()), devices -> {
            for (DeviceWithStaticData item : devices) {
                if (Intrinsics.areEqual(item.getDevice().idPK, deviceId)) {
                    this.deviceLiveData.setValue(item);
                    break;
                }
            }
            return Unit.INSTANCE;
        }, null);
    }
}
