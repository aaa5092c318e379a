/*
 * Screen state for re-running discovery on one device setting. setRediscoverState records the
 * setting id and its current status, and rediscoverDevice asks the device repository to save that
 * setting. A broadcast subscription opened in the constructor watches setting-value updates and,
 * for the stored id, refreshes the status text and the sync-complete flag. Raw status strings are
 * mapped to display labels through SyncStatus, and a "pending" status marks sync as incomplete.
 */
package com.prilenia.ui8.zwavesettings.devicerediscovery;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceSettingValueUpdated;
import com.lordemex.domain.util.RxSchedulersKt;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel responsible to Rediscover device
 */
public final class RediscoverDeviceViewModel extends DoorbellViewModel implements ToolbarHost {

    final private DeviceRepository deviceRepository;
    final private BroadcastRepository broadcastApp;
    /**
     * Starts empty and holds either the raw status string or, once matched, its SyncStatus label.
     */
    private  MutableLiveData<String> statusText = new MutableLiveData("");
    /**
     * True unless the latest known status equals the pending value.
     */
    private final MutableLiveData<Boolean> syncComplete = new MutableLiveData(true);
    /**
     * Field initializers run after super(application) returns, so the string lookup happens once
     * per instance during construction.
     */
    private final MutableLiveData<CharSequence> title = new MutableLiveData(getAppString(R.string.ui8_rediscover_device));
    private final MutableLiveData<Boolean> actionEnabled = new MutableLiveData(true);
    /**
     * Null until setRediscoverState runs; both the broadcast filter and rediscoverDevice read it.
     */
    private String settingId;


    @Inject
    public RediscoverDeviceViewModel(Application application, final DeviceRepository deviceRepository, final BroadcastRepository broadcastApp) {
        super(application);

        this.deviceRepository = deviceRepository;
        this.broadcastApp = broadcastApp;
        // Subscribes before any id is set, so each update is filtered against whatever settingId
        // holds when that update arrives.
        observerSettingUpdates();

    }

    /**
     * Set initial properties for Device Setting text
     * @param rediscoverSettingId Rediscover setting Id for selected device
     * @param rediscoverSettingStatus  Status of Setting for selected device
     */
    public void setRediscoverState(String rediscoverSettingId, String rediscoverSettingStatus) {
        settingId = rediscoverSettingId;
        statusText.postValue(rediscoverSettingStatus);
        // Example: "pending" gives false, while "synced", "failed", an unknown string or null give
        // true.
        syncComplete.postValue(!Intrinsics.areEqual(rediscoverSettingStatus,SyncStatus.PENDING.getValue()));
        // Runs after the raw post, so a known status replaces the raw string with its label; with
        // postValue, only the last value posted before the main thread runs may reach observers.
        showStatusMessage(rediscoverSettingStatus);
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return title;
    }

    public MutableLiveData<String> getStatusText() {
        return statusText;
    }


    public MutableLiveData<Boolean> getSyncComplete() {
        return syncComplete;
    }

    /**
     * Observe the device setting updates from the broadcast service.
     */
    private void observerSettingUpdates() {
        safeSubscribe(broadcastApp.observeEventsFromService(DeviceSettingValueUpdated.class), new Function1<DeviceSettingValueUpdated, Unit>() {
            @Override
            public Unit invoke(DeviceSettingValueUpdated settingUpdate) {
                // areEqual is null-safe; updates for other settings are dropped without touching
                // any state.
                if(Intrinsics.areEqual(settingUpdate.get_id(),settingId)) {
                    showStatusMessage(settingUpdate.getStatus());
                    syncComplete.postValue(!Intrinsics.areEqual(settingUpdate.getStatus(),SyncStatus.PENDING.getValue()));
                }
                return Unit.INSTANCE;
            }
        }, ErrorLogger.INSTANCE);
    }

    /**
     * Shows the label of the sync status matching the given status value, if any.
     */
    private void showStatusMessage(String status) {
        // Linear search over the three constants, stopping at the first whose value equals status;
        // a null or unmatched status leaves statusText unchanged.
        SyncStatus temp = null;
        if (status != null) {
            SyncStatus[] statuses = SyncStatus.values();
            int count = statuses.length;
            for (int i = 0; i < count; ++i) {
                SyncStatus deviceSetting = statuses[i];
                if (Intrinsics.areEqual(deviceSetting.getValue(), status)) {
                    temp = deviceSetting;
                    break;
                }
            }
            if (temp != null) {
                statusText.postValue(temp.getLabel());
            }
        }
    }

    public enum SyncStatus {
        /**
         * value is compared with incoming status strings; label is the text posted to statusText.
         */
        SYNCED("synced", "Synchronized"),
        PENDING("pending", "Pending device wake up"),
        FAILED("failed", "Sync failed");

        private final String value;
        private final String label;

        SyncStatus(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public final String getValue() {
            return this.value;
        }

        public final String getLabel() {
            return this.label;
        }

    }

    public void rediscoverDevice() {

        String id = this.settingId;
            // Without a stored id the call does nothing and shows no message.
            if (id != null) {
                // Saves the setting with a null value on the default schedulers; a false result
                // and an error both show the same edit-error message.
                safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(deviceRepository.saveDeviceSetting(id, null)), new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        if (!success) {
                            showMessage(R.string.ui8_edit_parameter_error);

                        }
                        return Unit.INSTANCE;

                    }
                }, new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        showMessage(R.string.ui8_edit_parameter_error);
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    }
                });
            }
        }


    /**
     * The one-shot event attachView raises through setEnabled(true); the screen closes on it.
     */
    public final LiveData<Boolean> getEnabled2() {
        // Reads the base class's enabled data, which the getEnabled override below no longer
        // exposes.
        return super.getEnabled();
    }

    @Override
    public void attachView(View v) {
        // The passed view is not used.
        this.setEnabled(true);
    }

    /**
     * Returns this class's own flag, which starts true, instead of the base class's data.
     */
    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.actionEnabled;
    }

}
