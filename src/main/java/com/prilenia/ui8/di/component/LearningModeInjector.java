/*
 * Declares the injector for the device-adding and learning-mode flows. It covers the wizard
 * activities, two fragments, and the pairing, security-code, DSK-scan and connection presenters.
 * AppComponent.createLearningModeComponent builds it from a WizardModule.
 * ComponentHolder.getLearningModeInjector creates one on first use and returns that same object
 * until clearLearningModeInjector sets it back to null.
 */
package com.prilenia.ui8.di.component;

import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.connection.ConnectionPresenterImpl;
import com.prilenia.ui8.adddevice.security.csacode.CsaCodePresenterImpl;
import com.prilenia.ui8.adddevice.dskentry.DskScanPresenterImpl;
import com.prilenia.ui8.adddevice.security.s2code.S2CodePresenterImpl;
import com.prilenia.ui8.adddevice.step.pairing.PairingPresenter;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentPresenter;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsFragment;
import com.prilenia.uipro.learningmode.LearningModeFragment;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityActivity;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryActivity;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressActivity;
import com.prilenia.uipro.learningmode.dskcode.DskCodeActivity;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivity;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingActivity;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeActivity;

public interface LearningModeInjector {
    // Activities
    void inject(AddDeviceActivity instance);
    void inject(DskCodeActivity instance);
    void inject(ConnectionSecurityActivity instance);
    void inject(LearningModeLoadingActivity instance);
    void inject(IncludingControllerActivity instance);
    void inject(DeviceDiscoveryActivity instance);
    void inject(ScanQrCodeActivity instance);
    void inject(AddControllerActivity instance);
    void inject(DeviceDiscoveryProgressActivity deviceDiscoveryProgressActivity);

    // Fragments
    void inject(LearningModeFragment instance);

    /**
     * Presenters and screens injected through one cached injector share the single WizardModule it
     * was built with. After clearLearningModeInjector, the next getter call builds a fresh module,
     * so objects injected before and after that point do not share it.
     */
    void inject(S2CodePresenterImpl instance);
    void inject(ZwaveNetworkSettingsFragment instance);
    void inject(PairingPresenter presenter);
    void inject(DskScanPresenterImpl presenter);
    void inject(ConnectionPresenterImpl presenter);
    void inject(CsaCodePresenterImpl presenter);

    //add device
    void inject(WizardParentPresenter presenter);
}
