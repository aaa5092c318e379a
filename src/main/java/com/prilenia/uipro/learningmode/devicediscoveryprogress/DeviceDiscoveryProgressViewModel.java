/*
 * Drives the discovery-progress screen from two WizardInteractor callbacks registered in the
 * constructor. Added devices are appended to a list, each learn_progress event is turned at once
 * into a count string and a description string by updateDiscoveredText, and learn_finished sets a
 * finished flag. The texts and the finished flag are plain LiveData, so an observer that attaches
 * later still receives their last value. A completion flag is set only through setCompletion, and
 * attachView fires a one-shot submit event.
 */
package com.prilenia.uipro.learningmode.devicediscoveryprogress;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;

import java.util.ArrayList;

import kotlin.Unit;

public final class DeviceDiscoveryProgressViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<Boolean> buttonEnabled;
    private final MutableLiveData<Boolean> completion;
    /**
     * Appended to by the device callback and never cleared; the getter returns this list itself.
     */
    private ArrayList<DeviceAdded> discoveredDevices;
    private final MutableLiveData<String> deviceCountText;
    private final MutableLiveData<String> descriptionText;
    /**
     * Plain MutableLiveData rather than a one-shot event, so a posted true stays and is delivered
     * again to new observers.
     */
    private final MutableLiveData<Boolean> finishedEvent;
    private final SingleLiveEvent<Boolean> submitEvent;
    private final MutableLiveData<CharSequence> title;
    private final WizardInteractor wizardInteractor;

    public DeviceDiscoveryProgressViewModel(Application application, WizardInteractor wizardInteractor) {
        super(application);
        this.wizardInteractor = wizardInteractor;
        this.discoveredDevices = new ArrayList();
        this.submitEvent = new SingleLiveEvent();
        this.deviceCountText = new MutableLiveData();
        this.descriptionText = new MutableLiveData();
        this.finishedEvent = new MutableLiveData();
        this.completion = new MutableLiveData();
        this.title = new MutableLiveData(getAppString(R.string.ui8_devices_discovering));
        this.buttonEnabled = new MutableLiveData(Boolean.valueOf(true));
        // Starts collecting devices as soon as the view model is built.
        wizardInteractor.onDeviceAdded((DeviceAdded newDevice) -> {
            getDiscoveredDevices().add(newDevice);
            return Unit.INSTANCE;
        });
        // Updates the progress texts and signals when learning has finished.
        wizardInteractor.onWizardEvent((WizardEvent wizardEvent) -> {
            String event = wizardEvent.getEvent();
            // Other event names are ignored, and a null name matches neither branch instead of
            // throwing.
            if ("learn_finished".equals(event)) {
                getFinishedEvent().postValue(Boolean.TRUE);
            } else if ("learn_progress".equals(event)) {
                Integer devices = wizardEvent.getDevices();
                // Missing counts become 0 before formatting.
                int total = devices != null ? devices.intValue() : 0;
                Integer current = wizardEvent.getCurrent();
                updateDiscoveredText(total, current != null ? current.intValue() : 0);
            }
            return Unit.INSTANCE;
        });
    }

    public final ArrayList<DeviceAdded> getDiscoveredDevices() {
        return this.discoveredDevices;
    }

    public final MutableLiveData<String> getDeviceCountText() {
        return this.deviceCountText;
    }

    public final MutableLiveData<String> getDescriptionText() {
        return this.descriptionText;
    }

    public final LiveData<Boolean> getCompletion() {
        return this.completion;
    }

    public final SingleLiveEvent<Boolean> getSubmitEvent() {
        return this.submitEvent;
    }

    public final MutableLiveData<Boolean> getFinishedEvent() {
        return this.finishedEvent;
    }

    /**
     * Posts, so it may be called from any thread; the new value arrives on the main thread later.
     */
    public final void setCompletion(boolean completed) {
        this.completion.postValue(Boolean.valueOf(completed));
    }

    /**
     * Builds both texts from one call: with total 5 and current 2, the count resource is formatted
     * with "2" then "5" and the description resource with "5".
     */
    public final void updateDiscoveredText(int totalDevices, int currentDevices) {
        MutableLiveData<String> countText = this.deviceCountText;
        int textRes = R.string.ui8_devices_discovered;
        String currentText = String.valueOf(currentDevices);
        countText.postValue(getAppStringFormatted(textRes, currentText, String.valueOf(totalDevices)));
        // The description depends only on the total, so it is reposted on each progress event even
        // when the total is unchanged.
        this.descriptionText.postValue(getAppStringFormatted(R.string.ui8_devices_discovered_description, String.valueOf(totalDevices)));
    }

    @Override
    public void attachView(View view) {
        this.submitEvent.postValue(Boolean.valueOf(true));
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.buttonEnabled;
    }
}
