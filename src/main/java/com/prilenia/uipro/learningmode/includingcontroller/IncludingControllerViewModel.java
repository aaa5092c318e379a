/*
 * Backs the screen shown while a device is being included, turning wizard callbacks from the
 * interactor into LiveData the view observes. The constructor starts a three-minute countdown and
 * registers two listeners: one remembers the latest DeviceAdded report, the other reacts to wizard
 * events. A finish event with a remembered device stops the countdown and publishes that device;
 * an error event or an expired countdown sets timeoutFinished; an authentication mode prompt
 * publishes the modes it carries. onCleared cancels the countdown so it cannot post after the view
 * model is gone.
 */
package com.prilenia.uipro.learningmode.includingcontroller;

import android.app.Application;
import android.os.CountDownTimer;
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
import com.lordemex.data.models.devices.DeviceProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IncludingControllerViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<CharSequence> title;
    private final MutableLiveData<Boolean> inclusionActive;
    private final MutableLiveData<Boolean> timeoutFinished;
    private final WizardInteractor wizardInteractor;
    /**
     * Written by the device-added listener and read when include_finished arrives; each report
     * replaces the previous one, so the latest wins.
     */
    private DeviceAdded addedDevice;
    private final SingleLiveEvent<DeviceAdded> deviceAddedLiveData;
    private final SingleLiveEvent<String[]> authModes;
    private final CountDownTimer timer;
    private final MutableLiveData<Boolean> buttonEnabled;

    public final LiveData<Boolean> getInclusionActive() {
        return this.inclusionActive;
    }

    public final LiveData<Boolean> getTimeoutFinished() {
        return this.timeoutFinished;
    }

    /**
     * Returns the deviceAddedLiveData event, not the addedDevice field; the view sees a device
     * only once include_finished has published it.
     */
    public final MutableLiveData<DeviceAdded> getAddedDevice() {
        return this.deviceAddedLiveData;
    }

    public final MutableLiveData<String[]> getAuthModes() {
        return this.authModes;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling here stops onFinish from posting timeoutFinished after the view model is
        // cleared.
        this.timer.cancel();
    }

    /**
     * postValue lets this run from any thread; the value reaches observers on the main thread
     * later.
     */
    public final void setInclusionActive(boolean active) {
        this.inclusionActive.postValue(active);
    }

    public final void startInclusion() {
        // Only failures get a callback, which prints them through ThrowablePrinter; null is passed
        // for success.
        safeSubscribe(this.wizardInteractor.stopInclude(DeviceProtocol.Z_Wave), null, ThrowablePrinter.INSTANCE);
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    @Override
    public void attachView(View v) {
        // Attaching the view marks inclusion active; nothing here ever posts false.
        this.setInclusionActive(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.buttonEnabled;
    }

    public IncludingControllerViewModel(Application application, WizardInteractor wizardInteractor) {
        super(application);
        this.wizardInteractor = wizardInteractor;
        this.inclusionActive = new MutableLiveData<>();
        this.timeoutFinished = new MutableLiveData<>();
        this.deviceAddedLiveData = new SingleLiveEvent<>();
        this.authModes = new SingleLiveEvent<>();
        this.title = new MutableLiveData<>(getAppString(R.string.ui7_add_unit));
        this.buttonEnabled = new MutableLiveData<>(true);
        // Reports a timeout when inclusion has not finished within three minutes.
        this.timer = new CountDownTimer(180000, 1000) {
            @Override
            public void onFinish() {
                IncludingControllerViewModel.this.timeoutFinished.postValue(true);
            }

            // Ticks every second but does nothing; only the end of the countdown matters.
            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        Function1<DeviceAdded, Unit> onDeviceAdded = new Function1<DeviceAdded, Unit>() {
            @Override
            public Unit invoke(DeviceAdded newDevice) {
                // Only stored, not published; publishing waits for the include_finished event.
                IncludingControllerViewModel.this.addedDevice = newDevice;
                return Unit.INSTANCE;
            }
        };
        this.wizardInteractor.onDeviceAdded(onDeviceAdded);
        Function1<WizardEvent, Unit> onWizardEvent = new Function1<WizardEvent, Unit>() {
            @Override
            public Unit invoke(WizardEvent wizardEvent) {
                String event = wizardEvent.getEvent();
                if (event != null) {
                    switch (event) {
                        case "include_finished": {
                            // If no device was reported before the finish event, nothing is
                            // posted and the timeout still runs.
                            DeviceAdded added = IncludingControllerViewModel.this.addedDevice;
                            if (added != null) {
                                IncludingControllerViewModel.this.timer.cancel();
                                IncludingControllerViewModel.this.getAddedDevice().postValue(added);
                            }
                            break;
                        }
                        case "include_finished_error":
                            // Reported on the same LiveData as the countdown expiry, so the view
                            // handles both failures alike.
                            IncludingControllerViewModel.this.timeoutFinished.postValue(true);
                            break;
                        case "s2_select_authentication_modes":
                            // Forwards the modes array from the event as it is.
                            IncludingControllerViewModel.this.getAuthModes().postValue(wizardEvent.getModes());
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
        };
        this.wizardInteractor.onWizardEvent(onWizardEvent);
        // Started last, after both listeners are registered, so the three minutes count from
        // creation of the view model, not from attachView.
        this.timer.start();
    }
}
