/*
 * Follows a device-learning session for the discovery screen through two WizardInteractor
 * callbacks registered in the constructor. Each added device is appended to a list, learn_progress
 * events store the total and current counts, and learn_finished fires a one-shot finished event.
 * Stored counts reach observers only when publishProgress is called, and attachView fires a
 * one-shot submit event.
 */
package com.prilenia.uipro.learningmode.devicediscovery;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

public final class DeviceDiscoveryViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<Boolean> buttonEnabled;
    /**
     * Latest current count from a learn_progress event; 0 until one arrives or when the event
     * carries none.
     */
    private int currentDevices;
    private final SingleLiveEvent<Boolean> finishedEvent;
    /**
     * Only ever appended to here, never cleared; the getter hands out this list itself, so callers
     * see later additions.
     */
    private ArrayList<DeviceAdded> discoveredDevices = new ArrayList();
    private final SingleLiveEvent<Pair<Integer, Integer>> progressEvent;
    private final SingleLiveEvent<Boolean> submitEvent;
    private final MutableLiveData<CharSequence> title;
    private int totalDevices;
    private final WizardInteractor wizardInteractor;

    public DeviceDiscoveryViewModel(Application application, WizardInteractor wizardInteractor) {
        super(application);
        this.wizardInteractor = wizardInteractor;
        this.submitEvent = new SingleLiveEvent();
        this.finishedEvent = new SingleLiveEvent();
        this.progressEvent = new SingleLiveEvent();
        this.title = new MutableLiveData(getAppString(R.string.ui8_device_discovery));
        this.buttonEnabled = new MutableLiveData(Boolean.valueOf(true));
        // Registered at construction, so devices are collected from the moment the view model
        // exists.
        wizardInteractor.onDeviceAdded((DeviceAdded newDevice) -> {
            getDiscoveredDevices().add(newDevice);
            return Unit.INSTANCE;
        });
        // Records learning progress and signals when learning has finished.
        wizardInteractor.onWizardEvent((WizardEvent wizardEvent) -> {
            String event = wizardEvent.getEvent();
            // Comparing from the literal side keeps a null event name from throwing; names other
            // than these two are ignored.
            if ("learn_finished".equals(event)) {
                getFinishedEvent().postValue(Boolean.TRUE);
            } else if ("learn_progress".equals(event)) {
                Integer devices = wizardEvent.getDevices();
                // A missing count becomes 0: devices null with current 3 stores total 0 and
                // current 3.
                this.totalDevices = devices != null ? devices.intValue() : 0;
                Integer current = wizardEvent.getCurrent();
                this.currentDevices = current != null ? current.intValue() : 0;
            }
            return Unit.INSTANCE;
        });
    }

    public final ArrayList<DeviceAdded> getDiscoveredDevices() {
        return this.discoveredDevices;
    }

    public final SingleLiveEvent<Boolean> getSubmitEvent() {
        return this.submitEvent;
    }

    public final SingleLiveEvent<Boolean> getFinishedEvent() {
        return this.finishedEvent;
    }

    public final SingleLiveEvent<Pair<Integer, Integer>> getProgressEvent() {
        return this.progressEvent;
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

    /**
     * Counts are only stored by the wizard callback, so the view must call this to see them; after
     * devices 5 and current 2 it posts Pair(5, 2), total first.
     */
    public final void publishProgress() {
        this.progressEvent.postValue(new Pair(Integer.valueOf(this.totalDevices), Integer.valueOf(this.currentDevices)));
    }
}
