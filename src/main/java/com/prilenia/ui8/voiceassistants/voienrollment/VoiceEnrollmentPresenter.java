package com.prilenia.ui8.voiceassistants.voienrollment;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.domain.c.cloud.GetVoiDevicesUseCase;
import com.lordemex.domain.repositories.base.DeviceRepository;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * After a voice assistant account was linked, reloads the voice assistant devices and the
 * controller's device list, then lets the screen close.
 */
public final class VoiceEnrollmentPresenter
        extends BasePresenter<VoiceEnrollmentNavigator> implements VoiceEnrollmentView {

    @Inject
    public DeviceRepository deviceRepository;

    public VoiceEnrollmentPresenter(VoiceEnrollmentNavigator view) {
        super(view);
        // Injection runs in the constructor, so deviceRepository is set before loadDevices can run.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public void loadDevices() {
        showProgressBar(true);
        addRequestDisposable(new GetVoiDevicesUseCase().execute()
                .doFinally(new Action() {
                    @Override
                    public final void run() {
                        // Enrollment ends whether or not the reload worked.
                        showProgressBar(false);
                        view.onEnrollmentComplete();
                    }
                })
                .subscribe(new Consumer<List<VoiDeviceItem>>() {
                    @Override
                    public final void accept(List<VoiDeviceItem> list) {
                        // The linked account brings new devices onto the controller.
                        deviceRepository.refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        timber.log.Timber.e("Failed to reload voice devices: " + throwable.getMessage());
                    }
                }));
    }
}
