/*
 * Backs the network settings screen with two flags that the view observes, posted by
 * startResetting and startReconstructing, and two module methods that start a reset or
 * reconstruction through WizardInteractor with loading switched on. Requests are sent with no
 * success callback, and their error callbacks only print the failure. Loading is switched off only
 * by the wizard event handler, which the constructor registers, when it sees a final reset or
 * reconstruction event.
 */
package com.prilenia.ui8.zwavenetworksettings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZwaveNetworkSettingsViewModel extends DoorbellViewModel {
    private final WizardInteractor wizardInteractor;
    private final MutableLiveData<Boolean> reconstructing;
    private final MutableLiveData<Boolean> resetting;

    public final MutableLiveData<Boolean> getReconstructing() {
        return this.reconstructing;
    }

    public final MutableLiveData<Boolean> getResetting() {
        return this.resetting;
    }

    /**
     * Posts from any thread; nothing in this class sets the flag back to false.
     */
    public final void startReconstructing() {
        this.reconstructing.postValue(Boolean.TRUE);
    }

    public final void resetModule() {
        // Loading stays on until WizardEventHandler sees a module_reset event with status
        // finished, failed or timeout.
        setLoading(true);
        safeSubscribe(this.wizardInteractor.resetZwaveNetwork(), null, ResetErrorHandler.INSTANCE);
    }

    public final void startResetting() {
        this.resetting.postValue(Boolean.TRUE);
    }

    public final void reconstructModule() {
        setLoading(true);
        safeSubscribe(this.wizardInteractor.reconstructZwaveNetwork(), null, ReconstructErrorHandler.INSTANCE);
    }

    public ZwaveNetworkSettingsViewModel(WizardInteractor wizardInteractor, Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(wizardInteractor, "wizardInteractor");
        Intrinsics.checkNotNullParameter(application, "application");
        this.wizardInteractor = wizardInteractor;
        this.resetting = new MutableLiveData<>();
        this.reconstructing = new MutableLiveData<>();
        // Registered in the constructor, so wizard events are handled even before either module
        // method is called.
        this.wizardInteractor.onWizardEvent(new WizardEventHandler());
    }

    // Stops the loading state once a module reset or network reconstruction has ended
    final class WizardEventHandler extends Lambda implements Function1 {
        WizardEventHandler() {
            super(1);
        }

        public final void handleWizardEvent(WizardEvent wizardEvent) {
            Intrinsics.checkNotNullParameter(wizardEvent, "wizardEvent");
            String event = wizardEvent.getEvent();
            if (event != null) {
                if (Intrinsics.areEqual(event, "module_reset")) {
                    String status = wizardEvent.getStatus();
                    // Each hash branch is confirmed with equals, so only the exact statuses
                    // finished, failed and timeout turn loading off; any other status returns with
                    // loading unchanged.
                    int hashCode = status.hashCode();
                    if (hashCode != -1313911455) {
                        if (hashCode != -1281977283) {
                            if (hashCode == -673660814 && status.equals("finished")) {
                                ZwaveNetworkSettingsViewModel.this.setLoading(false);
                                return;
                            }
                            return;
                        } else if (!status.equals("failed")) {
                            return;
                        }
                    } else if (!status.equals("timeout")) {
                        return;
                    }
                    ZwaveNetworkSettingsViewModel.this.setLoading(false);
                } else if (Intrinsics.areEqual(event, "reconstruct_finished") || Intrinsics.areEqual(event, "reconstruct_finished_error") || Intrinsics.areEqual(event, "reconstruct_finished_timeout")){
                    ZwaveNetworkSettingsViewModel.this.setLoading(false);
                }
            }
        }

        @Override
        public Object invoke(Object o) {
            handleWizardEvent((WizardEvent) o);
            return Unit.INSTANCE;
        }
    }
}
