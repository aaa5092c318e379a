/*
 * Backs the smart-start scan screen: it checks scanned codes, resolves a valid one to a DSK and
 * then posts either an error or a SmartStartDataHolder for navigation. On creation it loads the
 * hub's existing provisioning list, and onCodeScanned compares each resolved DSK with that list. A
 * code resolved before the list arrives is therefore not flagged as already added. Results reach
 * the view through LiveData fields: title/description pairs in errorMessage, the holder in
 * dataHolderEvent, and wizard parameters with a first step id in wizardStepEvent. fetchWizardSteps
 * loads setup wizard steps on the network scheduler and delivers them on the main scheduler.
 */
package com.prilenia.uipro.smartstart.scan;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartDevice;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.usecase.controller.GetWizardStepsUseCase;
import com.lordemex.domain.controller.pairing.QrCodeValidator;
import com.lordemex.domain.usecase.smartstart.DeviceCodeUseCase;
import com.lordemex.domain.usecase.smartstart.SmartStartProvisioningUseCase;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScanViewModel extends DoorbellViewModel {
    private final DeviceCodeUseCase scanCodeUseCase;
    private final SmartStartProvisioningUseCase devicesListUseCase;
    private final QrCodeValidator deviceCodeManager;
    private final AppRxSchedulers rxSchedulers;
    /**
     * fireUnitEvent sets this with setValue, so that call must come from the main thread.
     */
    private final SingleLiveEvent<Unit> unitEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<SmartStartDataHolder> dataHolderEvent = new SingleLiveEvent<>();
    /**
     * Holds a title paired with a description; postValue lets any thread set it.
     */
    private final MutableLiveData<Pair<String, String>> errorMessage = new MutableLiveData<>();
    /**
     * Only setIsLoading changes this field; the setLoading calls elsewhere in this class go to the
     * separate inherited method.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final String kitOemName;
    private final String localeLang;
    private final String environment;
    /**
     * Read from resources once and passed unchanged to every wizard-steps request.
     */
    private final int wizardVersion;
    private final MutableLiveData<SmartStartProvisioning> provisioning = new MutableLiveData<>();
    private final SingleLiveEvent<Pair<WizardParameters, Integer>> wizardStepEvent;

    public ScanViewModel(Application application,
                         DeviceCodeUseCase scanCodeUseCase, SmartStartProvisioningUseCase devicesListUseCase,
                         QrCodeValidator deviceCodeManager,
                         AppRxSchedulers rxSchedulers) {
        super(application);
        this.scanCodeUseCase = scanCodeUseCase;
        this.devicesListUseCase = devicesListUseCase;
        this.deviceCodeManager = deviceCodeManager;
        this.rxSchedulers = rxSchedulers;
        kitOemName = getAppString(R.string.kitDeviceOemName);
        localeLang = getAppString(R.string.firmware_language);
        environment = getAppString(R.string.environment);
        wizardVersion = getAppResources().getInteger(R.integer.wizardVersion);
        wizardStepEvent = new SingleLiveEvent<>();
        // Starts the provisioning load as soon as the model exists, so the already-added check can
        // have data by the time a code arrives. A failure is only logged and leaves provisioning
        // null.
        loadProvisioning();
    }

    @SuppressWarnings("unchecked")
    private void loadProvisioning() {
        // postValue lets the result arrive from whatever thread the use case emits on.
        safeSubscribe(
                devicesListUseCase.getProvisioning(),
                it -> {
                    provisioning.postValue(it);
                    return Unit.INSTANCE;
                },
                ScanErrorLogger.INSTANCE
        );
    }

    public void fireUnitEvent() {
        getUnitEvent().setValue(Unit.INSTANCE);
    }

    public SingleLiveEvent<SmartStartDataHolder> getDataHolderEvent() {
        return dataHolderEvent;
    }

    public SingleLiveEvent<Unit> getUnitEvent() {
        return unitEvent;
    }

    public MutableLiveData<Pair<String, String>> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Pair<WizardParameters, Integer>> getWizardStepEvent() {
        return wizardStepEvent;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    /**
     * There are three outcomes. An invalid code gives the "cannot identify device" error. A valid
     * zero-subtype code only switches loading on through setIsLoading, with no lookup. Any other
     * valid code is resolved by scanCodeUseCase to a list of DSK integers.
     */
    public void onCodeScanned(String code) {
        if (!deviceCodeManager.isValidSmartData(code)) {
            showError(
                    getAppString(R.string.ui8_cannot_identify_device),
                    getAppString(R.string.ui8_cannot_identify_device_description)
            );
        } else if (deviceCodeManager.isZeroSubtypeValid(code)) {
            setIsLoading(true);
        } else {
            Single<List<Integer>> single =
                    scanCodeUseCase
                            .perform(code)
                            .doOnSubscribe(subscription -> setLoading(true))
                            .doFinally(() -> setLoading(false));
            safeSubscribe(
                    single,
                    it -> {
                        boolean contains = false;
                        SmartStartProvisioning currentProvisioning = provisioning.getValue();
                        if (currentProvisioning != null) {
                            List<SmartStartDevice> provisionedDevices = currentProvisioning.getProvisioning();
                            if (provisionedDevices != null) {
                                // DSKs are matched with Arrays.equals, element by element: a
                                // resolved [1,2,3] matches a stored {1,2,3} but not {1,2}. Devices
                                // whose DSK is null are skipped.
                                for (SmartStartDevice provisionedDevice : provisionedDevices) {
                                    final int[] dsk = provisionedDevice.getDsk();
                                    if (dsk != null) {
                                        if (Arrays.equals(dsk, CollectionsKt.toIntArray(it))) {
                                            contains = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (contains) {
                            showError(getAppString(R.string.ui8_device_already_added), getAppString(R.string.ui8_device_already_added_description));
                        } else if (getDataHolderEvent().getValue() == null) {
                            // 30 leaves all arguments after the DSK at their defaults
                            postDataHolder(new SmartStartDataHolder(CollectionsKt.toIntArray(it),null,null,null,null));
                        }
                        return Unit.INSTANCE;
                    },
                    error -> {
                        // Every failure from the use case, whatever its cause, maps to the same
                        // "doesn't support smart start" error; only the message is logged.
                        timber.log.Timber.d("Error code: " + error.getMessage());
                        showError(
                                getAppString(R.string.ui8_device_doesnt_support_smart_start),
                                getAppString(R.string.ui8_make_sure_you_used_correct_qr_code)
                        );
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    public void fetchWizardSteps() {
        setLoading(true);

        // The use case returns an RxJava 1 Observable, and RxInteropKt converts it to RxJava 2 so
        // that the app schedulers and safeSubscribe apply.
        rx.Observable<HttpWizardSteps> obs
                = new GetWizardStepsUseCase("1", kitOemName, localeLang, environment, wizardVersion, "1", ControllerChecks.isNewFirmware()).perform();

        Observable<HttpWizardSteps> observable = RxInteropKt.toV2Observable(obs)
                .subscribeOn(rxSchedulers.getNetwork())
                .observeOn(rxSchedulers.getMain());

        safeSubscribe(observable,
                data -> {
                    setLoading(false);
                    // The video list comes from filtering an empty list with a model number parsed
                    // from a constant string, falling back to 0.
                    List<VideoUrlResponse> videos = VideoIntents.filterByModel(new ArrayList<>(), ParseUtils.safeParseInteger("1", 0), null);
                    WizardParameters parameters = new WizardParameters("1", null, DeviceProtocol.Z_Wave, videos, null, "", null);
                    // The first step's id is paired with the parameters; with an empty step list,
                    // get(0) throws IndexOutOfBoundsException inside this callback.
                    getWizardStepEvent().setValue(TuplesKt.to(parameters, data.wizard.steps.get(0).id));
                    return Unit.INSTANCE;
                },
                it -> {
                    // On failure loading is cleared, but no error message is shown.
                    setLoading(false);
                    return Unit.INSTANCE;
                });
    }

    public void postDataHolder(SmartStartDataHolder dataHolder) {
        dataHolderEvent.postValue(dataHolder);
    }

    public void showError(String title, String description) {
        this.errorMessage.postValue(new Pair<>(title, description));
    }

    public void setIsLoading(boolean visible) {
        // Posts only on a change; a null current value counts as different, so the first call
        // always posts. getValue does not see a value still pending from postValue, so two quick
        // calls can both post.
        if (!Intrinsics.areEqual(isLoading.getValue(), visible) ) {
            isLoading.postValue(visible);
        }
    }
}
