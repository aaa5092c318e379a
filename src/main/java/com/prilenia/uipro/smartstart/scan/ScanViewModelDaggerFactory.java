/*
 * Dagger factory for ScanViewModel that holds one provider per constructor argument. On each get
 * it pulls a value from every provider and builds a new model through createScanViewModel.
 * newInstance wraps a set of providers in a factory. createScanViewModel builds a model straight
 * from ready values. The model's constructor starts the provisioning load, so each get also starts
 * that request.
 */
package com.prilenia.uipro.smartstart.scan;

import android.app.Application;

import com.lordemex.domain.controller.pairing.QrCodeValidator;
import com.lordemex.domain.usecase.smartstart.DeviceCodeUseCase;
import com.lordemex.domain.usecase.smartstart.SmartStartProvisioningUseCase;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModelDaggerFactory implements Factory<ScanViewModel> {
    /**
     * The providers are listed in the same order as ScanViewModel's constructor parameters, and
     * get reads them in that order.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<DeviceCodeUseCase> scanCodeUseCaseProvider;
    private final Provider<SmartStartProvisioningUseCase> devicesListUseCaseProvider;
    private final Provider<QrCodeValidator> deviceCodeManagerProvider;
    private final Provider<AppRxSchedulers> rxSchedulersProvider;

    public ScanViewModelDaggerFactory(Provider<Application> applicationProvider,
                                      Provider<DeviceCodeUseCase> scanCodeUseCaseProvider,
                                      Provider<SmartStartProvisioningUseCase> devicesListUseCaseProvider,
                                      Provider<QrCodeValidator> deviceCodeManagerProvider,
                                      Provider<AppRxSchedulers> rxSchedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.scanCodeUseCaseProvider = scanCodeUseCaseProvider;
        this.devicesListUseCaseProvider = devicesListUseCaseProvider;
        this.deviceCodeManagerProvider = deviceCodeManagerProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public ScanViewModel get() {
        // Nothing is cached: each call returns a separate ScanViewModel with its own LiveData
        // state, so any reuse depends on the caller.
        return createScanViewModel(applicationProvider.get(), scanCodeUseCaseProvider.get(), devicesListUseCaseProvider.get(), deviceCodeManagerProvider.get(), rxSchedulersProvider.get());
    }

    public static ScanViewModelDaggerFactory newInstance(Provider<Application> applicationProvider,
                                                         Provider<DeviceCodeUseCase> scanCodeUseCaseProvider,
                                                         Provider<SmartStartProvisioningUseCase> devicesListUseCaseProvider,
                                                         Provider<QrCodeValidator> deviceCodeManagerProvider,
                                                         Provider<AppRxSchedulers> rxSchedulersProvider) {
        return new ScanViewModelDaggerFactory(applicationProvider, scanCodeUseCaseProvider, devicesListUseCaseProvider, deviceCodeManagerProvider, rxSchedulersProvider);
    }

    /**
     * A static entry point that takes ready dependencies, so a model can be built without any
     * providers.
     */
    public static ScanViewModel createScanViewModel(Application application,
                                                    DeviceCodeUseCase scanCodeUseCase,
                                                    SmartStartProvisioningUseCase devicesListUseCase,
                                                    QrCodeValidator deviceCodeManager,
                                                    AppRxSchedulers rxSchedulers) {
        return new ScanViewModel(application, scanCodeUseCase, devicesListUseCase, deviceCodeManager, rxSchedulers);
    }
}
