/*
 * Drives a two-step firmware update screen: the first startUpdate call downloads firmware from the
 * stored URL, and a later call starts the upgrade. The upgradeStarted flag links the two steps,
 * because it is set when the download succeeds and startUpdate reads it to pick the next step.
 * setFirmwareUrl has to run before startUpdate, or the download step only raises urlMissing. Both
 * use cases return RxJava 1 streams, which are mapped to String and bridged to RxJava 2
 * Observables for the base class's safeSubscribe, whose callbacks update the LiveData fields the
 * view observes.
 */
package com.prilenia.uipro.dashboard.sections.firmware.update;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.domain.usecases.controller.firmware.DownloadFirmwareUseCase;
import com.lordemex.domain.usecases.controller.firmware.UpgradeFirmwareUseCase;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ViewModel for the firmware update flow. It downloads the new firmware when the user presses
 * **Update Now** and then triggers the upgrade process.
 */
public final class UpdateFirmwareViewModel extends DoorbellViewModel {

    /**
     * True while the download request is in flight, and reset to false when it succeeds or fails.
     */
    private SingleLiveEvent<Boolean> downloading;
    private MutableLiveData<String> title;
    private MutableLiveData<String> subtitle;
    private MutableLiveData<String> statusMessage;
    /**
     * Raised by markUrlMissing, or by downloadFirmware when no URL has been set.
     */
    private SingleLiveEvent<Boolean> urlMissing;
    /**
     * Set true when the download succeeds, not when the upgrade begins, so that the next
     * startUpdate call goes to startUpgrade.
     */
    private SingleLiveEvent<Boolean> upgradeStarted;
    /**
     * Set true each time the upgrade stream emits a result.
     */
    private SingleLiveEvent<Boolean> rebootPending;
    private SingleLiveEvent<Boolean> installing;
    /**
     * Null until setFirmwareUrl is called, and a null value makes downloadFirmware stop before any
     * request.
     */
    private String firmwareUrl;

    /**
     * Every event starts as FALSE and the status message as an empty string, so observers get a
     * defined first value; the title and subtitle start on the update-now texts, which a
     * successful download replaces.
     */
    public UpdateFirmwareViewModel(@NonNull Application application) {
        super(application);

        SingleLiveEvent<Boolean> downloading = new SingleLiveEvent<Boolean>();
        downloading.setValue(Boolean.FALSE);
        this.downloading = downloading;

        MutableLiveData<String> title = new MutableLiveData<String>();
        title.setValue(getAppString(R.string.ui7_software_update_now_title));
        this.title = title;

        MutableLiveData<String> subtitle = new MutableLiveData<String>();
        subtitle.setValue(getAppString(R.string.ui8_newer_firmware_version));
        this.subtitle = subtitle;

        MutableLiveData<String> statusMessage = new MutableLiveData<String>();
        statusMessage.setValue("");
        this.statusMessage = statusMessage;

        SingleLiveEvent<Boolean> urlMissing = new SingleLiveEvent<Boolean>();
        urlMissing.setValue(Boolean.FALSE);
        this.urlMissing = urlMissing;

        SingleLiveEvent<Boolean> upgradeStarted = new SingleLiveEvent<Boolean>();
        upgradeStarted.setValue(Boolean.FALSE);
        this.upgradeStarted = upgradeStarted;

        SingleLiveEvent<Boolean> rebootPending = new SingleLiveEvent<Boolean>();
        rebootPending.setValue(Boolean.FALSE);
        this.rebootPending = rebootPending;

        SingleLiveEvent<Boolean> installing = new SingleLiveEvent<Boolean>();
        installing.setValue(Boolean.FALSE);
        this.installing = installing;
    }

    public SingleLiveEvent<Boolean> getDownloading() {
        return downloading;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getSubtitle() {
        return subtitle;
    }

    public MutableLiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public SingleLiveEvent<Boolean> getUrlMissing() {
        return urlMissing;
    }

    public SingleLiveEvent<Boolean> getUpgradeStarted() {
        return upgradeStarted;
    }

    public SingleLiveEvent<Boolean> getRebootPending() {
        return rebootPending;
    }

    public SingleLiveEvent<Boolean> getInstalling() {
        return installing;
    }

    /**
     * Lets a caller raise the same event that downloadFirmware raises for a null URL.
     */
    public void markUrlMissing() {
        urlMissing.setValue(Boolean.TRUE);
    }

    /**
     * Null is accepted and is only acted on at the next download attempt.
     */
    public void setFirmwareUrl(@Nullable String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    /**
     * Downloads the firmware on the first call. Once the download has succeeded the title switches
     * to the start-upgrade text, and a further call triggers the upgrade process.
     */
    public void startUpdate() {
        // Boolean.TRUE.equals treats a null value the same as false, so a missing value leads to a
        // download rather than an upgrade.
        if (Boolean.TRUE.equals(upgradeStarted.getValue())) {
            startUpgrade();
        } else {
            downloadFirmware();
        }
    }

    private void downloadFirmware() {
        // Only null is rejected here; an empty string still goes on to the use case.
        if (firmwareUrl == null) {
            timber.log.Timber.e("downloadNewFirmware error: empty firmware url");
            urlMissing.setValue(Boolean.TRUE);
            return;
        }

        // Set before subscribing, so the view can show progress for the whole request.
        downloading.setValue(Boolean.TRUE);

        // DownloadResultMapper replaces the use case's String result with "", and RxJavaInterop
        // turns the RxJava 1 stream into the RxJava 2 Observable that safeSubscribe takes.
        Observable<String> observable = RxJavaInterop.toV2Observable(new DownloadFirmwareUseCase(firmwareUrl == null ? "" : firmwareUrl)
                .execute()
                .map(DownloadResultMapper.INSTANCE));

        safeSubscribe(
                observable,
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String firmwareFileName) {
                        // The order on success is: clear progress, mark the download as done so
                        // the next startUpdate upgrades, then switch the title and subtitle to the
                        // upgrade texts. The argument is always "" because of the mapper.
                        downloading.setValue(Boolean.FALSE);
                        upgradeStarted.setValue(Boolean.TRUE);
                        title.setValue(getAppString(R.string.start_upgrade));
                        subtitle.setValue(getAppString(R.string.ui8_m_controller_software_update_in_progress_content));
                        return Unit.INSTANCE;
                    }
                },
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        // upgradeStarted stays false on failure, so the next startUpdate tries the
                        // download again.
                        timber.log.Timber.e("downloadNewFirmware error: " + throwable.getMessage());
                        downloading.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    private void startUpgrade() {
        // Raised before subscribing, so the view reacts as soon as the upgrade is requested.
        installing.setValue(Boolean.TRUE);

        // The upgrade use case emits Void items, which UpgradeRequestMapper turns into "" to fit
        // Observable<String>.
        Observable<String> observable = RxJavaInterop.toV2Observable(new UpgradeFirmwareUseCase()
                .execute()
                .map(UpgradeRequestMapper.INSTANCE));

        // No error handler is passed; the base class falls back to its default one.
        safeSubscribe(
                observable,
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String successMessage) {
                        rebootPending.setValue(Boolean.TRUE);
                        return Unit.INSTANCE;
                    }
                },
                null
        );
    }
}
