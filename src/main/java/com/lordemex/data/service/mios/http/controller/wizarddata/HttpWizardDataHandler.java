/*
 * Provides wizard data and per-kit-device wizard steps, fetched through ControllerRequests,
 * decoded from JSON and cached in memory. getWizardData first asks the controller for its firmware
 * version; a version different from the stored one clears both caches. Cached wizard data is then
 * returned, or it is fetched for the locale and filtered to the given protocols. Steps are cached
 * per kit device id and fall back to the steps of kit device "1" when their request fails; they
 * are reduced to the mobile wizard before caching. The cached getters emit an error instead of
 * fetching.
 */
package com.lordemex.data.service.mios.http.controller.wizarddata;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitTextContent;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.Step;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.Wizard;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.WizardArrayItem;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class HttpWizardDataHandler implements WizardDataProvider {

    /**
     * Kit devices with this key are always excluded from the wizard data.
     */
    public static final String EZLO_VIDEO_BOX_PK_KITDEVICE = "1045";
    /**
     * Used twice in the text content added for kit device 1046.
     */
    public static final String EZVIZ_CAMERA = "VISTA_CAM_702";

    private static final String WIZARD_EMPTY = "Wizard is empty";

    private final DataDecoder<HttpWizardData> dataDecoder;
    private final DataDecoder<HttpWizardSteps> stepsDecoder;
    private final ControllerRequests controllerRequests;
    /**
     * Holds the filtered data of the call that fetched it; the locale and protocols of later calls
     * don't change it until clearCache runs.
     */
    private HttpWizardData httpWizardData;
    /**
     * Keyed by the requested kit device id, also when the response came from the fallback request.
     */
    private final HashMap<String, HttpWizardSteps> wizardSteps = new HashMap<>();
    /**
     * Firmware version the caches belong to; empty until getWizardData first supplies one.
     */
    private String firmwareVersion = "";

    public HttpWizardDataHandler(final ControllerRequests controllerRequests, final DataDecoder<HttpWizardData> dataDecoder, final DataDecoder<HttpWizardSteps> stepsDecoder) {
        this.dataDecoder = dataDecoder;
        this.stepsDecoder = stepsDecoder;
        this.controllerRequests = controllerRequests;
    }

    private HttpWizardData cacheWizardData(final String httpWizardData, final List<String> protocols) {
        // Decodes, filters to the protocols and stores the result, so the returned value is also
        // the new cache.
        this.httpWizardData = filterWizardData(protocols, new Decoder<>(dataDecoder).decode(httpWizardData));

        return this.httpWizardData;
    }

    private void changeStepToDetectCameraEzviz(final String kitDeviceId, final WizardArrayItem mobileWizard) {
        // Applies only to kit device id 1046 (compared ignoring case). The first step with
        // template 7 gets step count 4 and an extra text content, and the loop stops there. The
        // step objects are changed in place.
        if (kitDeviceId.equalsIgnoreCase("1046")) {
            for (Step step : mobileWizard.wizard.steps) {
                if (step.template == 7) {
                    step.stepCount = 4;
                    step.textContent.add(new KitTextContent(0, EZVIZ_CAMERA, EZVIZ_CAMERA,
                            Collections.singletonList(new Text("ui8_ezviz_camera_waiting_message", "The camera is in pairing status. Please wait a few minutes until the camera is successfully paired with the controller."))));
                    break;
                }
            }
        }
    }

    private void clearCache() {
        httpWizardData = null;
        wizardSteps.clear();
    }

    private HttpWizardSteps filterSteps(final HttpWizardSteps steps, final String kitDeviceId) {
        // Takes the first wizard item of type mobile, moves it into steps.wizard as a new Wizard
        // and sets the wizards list to null. With no mobile item the steps are returned as
        // decoded. The passed object itself is modified.
        if (steps.wizards != null && !steps.wizards.isEmpty()) {
            for (WizardArrayItem wizards : steps.wizards) {
                if (wizards.type != null && wizards.type.contentEquals("mobile")) {
                    changeStepToDetectCameraEzviz(kitDeviceId, wizards);
                    steps.wizard = new Wizard(wizards.wizard.name, wizards.wizard.countableSteps, wizards.wizard.deleteStep, wizards.wizard.steps);
                    steps.wizards = null;
                    break;
                }
            }
        }
        return steps;
    }

    private HttpWizardData filterWizardData(final List<String> protocols, final HttpWizardData httpWizardData) {
        return Observable.just(httpWizardData).map((data) -> {
            // Blocking runs over an in-memory list, so it completes at once; categories are kept
            // unchanged.
            List<KitDevice> kitDevices = Observable.from(data.kitDevices).filter((device) -> isKitDeviceValid(protocols, device)).toList().toBlocking().first();
            return new HttpWizardData(data.categories, kitDevices);
        }).toBlocking().first();
    }

    private Observable<HttpWizardData> getDataFromServer(final String locale, final List<String> protocols) {
        return controllerRequests.getWizardData(locale).map((data) -> cacheWizardData(data, protocols));
    }

    private Observable<HttpWizardData> getHttpWizardData(final String firmwareVersion, final String locale, final List<String> protocols) {
        // Runs first, so a new firmware clears the cache before the cache is checked.
        validateFirmwareVersion(firmwareVersion);
        return this.httpWizardData != null ? Observable.just(this.httpWizardData) : getDataFromServer(locale, protocols);
    }

    private boolean isKitDeviceValid(final List<String> protocols, final KitDevice device) {
        // Excluded before the protocol check, so its protocol doesn't matter.
        if (EZLO_VIDEO_BOX_PK_KITDEVICE.equals(device.pkKitDevice)) {
            return false;
        }
        return protocols.contains(device.protocol);
    }

    private void validateFirmwareVersion(final String firmwareVersion) {
        // TextUtils.equals treats two nulls as equal, so a null version matches a null stored one.
        if (!TextUtils.equals(firmwareVersion, this.firmwareVersion)) {
            clearCache();
            this.firmwareVersion = firmwareVersion;
        }

    }

    @Override
    public Observable<HttpWizardData> getWizardCachedData() {
        // Never fetches; without data it emits an error with the Wizard is empty message.
        return httpWizardData != null ? Observable.just(httpWizardData) : Observable.error(new RuntimeException(WIZARD_EMPTY));
    }

    @Override
    public Observable<HttpWizardData> getWizardData(final String hardwareVersion, final String currentLanguage, final List<String> protocols) {
        // The firmware version is requested on every call, even when the data is already cached.
        return Injection.provideController().getControllerConnectionService().executeControllerRequest(ControllerRequests::getFirmwareVersion).flatMap((firmwareVersion) -> getHttpWizardData(firmwareVersion, currentLanguage, protocols));
    }

    @Override
    public Observable<HttpWizardSteps> getWizardSteps(final String lastAccountId, final String section, final String kitDeviceId, final String version) {
        validateFirmwareVersion(this.firmwareVersion);
        // If the first request fails for any reason, the steps of kit device 1 are requested
        // instead. Errors that still occur are logged with Timber and passed on to the subscriber.
        return wizardSteps.containsKey(kitDeviceId) ? Observable.just(wizardSteps.get(kitDeviceId)) :
                controllerRequests.getWizardSteps(section, kitDeviceId)
                        .onErrorResumeNext(controllerRequests.getWizardSteps(section, "1"))
                        .map((data) -> new Decoder<>(stepsDecoder).decode(data))
                        .map((data) -> {
                            // Filtered steps are stored under the requested id and then read back
                            // from the map.
                            wizardSteps.put(kitDeviceId, filterSteps(data, kitDeviceId));
                            return wizardSteps.get(kitDeviceId);
                        }).doOnError(Timber::e);
    }

    @Override
    public Observable<HttpWizardSteps> getWizardStepsCachedData(final String kitDeviceId) {
        return wizardSteps.containsKey(kitDeviceId) ? Observable.just(wizardSteps.get(kitDeviceId)) : Observable.error(new RuntimeException(WIZARD_EMPTY));
    }

    /**
     * Shared by wizard data and steps decoding: it parses the text into a Jackson ObjectNode and
     * hands that to the wrapped DataDecoder.
     */
    private static class Decoder<T> {

        private final DataDecoder<T> dataDecoder;

        Decoder(final DataDecoder<T> dataDecoder) {
            this.dataDecoder = dataDecoder;
        }

        /**
         * On IOException a RuntimeException wrapping it is thrown to the caller.
         */
        public T decode(final String data) {
            T object = null;
            try {
                object = this.dataDecoder.decode(Json.get().fromJson(data, ObjectNode.class));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return object;
        }
    }
}
