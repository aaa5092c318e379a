/*
 * Decides which kit devices the add-device list shows, and turns a tapped item into wizard
 * parameters. On resume it filters the supplied kit devices and pushes them to the view. When the
 * permission filter is on and feature 1800 is off, it instead fetches starter-kit and extra
 * devices through StarterKitDevicesProvider. kitDevices is shared state: applyKitDevices replaces
 * its contents, and onReceived later searches it by id after loading that device's wizard steps.
 * The result goes to showWizard when steps exist, otherwise to showDeviceSetup.
 */
package com.prilenia.ui8.adddevice.browse;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.utils.KitDeviceLoader;
import com.prilenia.ui8.adddevice.devices.DeviceWizardPresenter;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller.WizardStepsHolder;
import com.lordemex.domain.controller.WizardStepsLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class AddDevicePresenter extends BasePresenter<AddDeviceWizardView> implements AddDeviceListView {
    private final boolean permissionFilter;
    /**
     * Read once at construction and passed to every WizardStepsLoader.
     */
    private final boolean wizardConfig;
    private final List<VideoUrlResponse> videoTutorials;
    private final List<KitDevice> kitDevices;
    private final String firmwareLanguage;
    private final String oemName;
    private final String environment;
    private final int wizardVersion;

    protected AddDevicePresenter(AddDeviceWizardView view, List<VideoUrlResponse> videoTutorials,
                                 List<KitDevice> kitDevices, boolean permissionFilter, String firmwareLanguage,
                                 String oemName, String environment, int wizardVersion) {
        super(view);
        this.videoTutorials = videoTutorials;
        this.kitDevices = kitDevices;
        this.permissionFilter = permissionFilter;
        this.wizardConfig = ControllerChecks.isNewFirmware();
        this.oemName = oemName;
        this.environment = environment;
        this.wizardVersion = wizardVersion;
        this.firmwareLanguage = firmwareLanguage;
    }

    private void loadKitDevices() {
        // toBlocking().first() runs on the calling thread while the chain is built, waiting for
        // the provider's first combined list. Only the mapping to KitDevice and the subscription
        // go through applySchedulers.
        Observable.from(StarterKitDevicesProvider.getAllDevices().toBlocking().first())
                .map(starterKitDevice -> new com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice(starterKitDevice.pkKitDevice, starterKitDevice.manufacturer, starterKitDevice.model, starterKitDevice.name, starterKitDevice.pkDeviceWizardCategory, starterKitDevice.protocol, starterKitDevice.plugin, starterKitDevice.deviceFile))
                .toList()
                .compose(RxUtils.applySchedulers())
                .subscribe((devices) -> {
                    applyKitDevices(devices);
                    // The progress bar is switched off on both the success and error paths.
                    showProgressBar(false);
                }, (error) -> {
                    showError(error);
                    showProgressBar(false);
                });
    }

    private void showError(Throwable error) {
        // The user sees one fixed message whatever the cause; only the log gets the throwable.
        showMessage(R.string.bad_data_packet);
        Timber.e(error);
    }

    private void applyKitDevices(List<KitDevice> devices) {
        // When the view is detached, kitDevices keeps its old contents.
        if (isAttached()) {
            // Keep only devices with a wizard category and drop protocol "5"
            List<com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice> filteredDevices = Observable.just(devices)
                    .flatMap(Observable::from)
                    .filter(kitDevice -> kitDevice.pkDeviceWizardCategory != null)
                    .filter(kitDevice -> !"5".equals(kitDevice.protocol))
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());
            // The filtered copy is complete before the clear, which matters when resume passes
            // kitDevices itself: clearing first would empty the source. Example: three devices,
            // all with a category, whose protocols are "1", "5" and "2" leave two devices.
            kitDevices.clear();
            kitDevices.addAll(filteredDevices);
            view.showKitDevices(filteredDevices);
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Filter off, or filter on with feature 1800 enabled, shows kitDevices. Filter on with
        // that feature disabled fetches starter-kit devices instead.
        if (permissionFilter) {
            if (FeatureGate.isFeatureEnabled(1800)) {
                applyKitDevices(kitDevices);
            } else {
                loadKitDevices();
            }
        } else {
            applyKitDevices(kitDevices);
        }

    }

    @Override
    public void onReceived(final AddDeviceItem item) {
        final String kitDeviceId = item.id;
        UseCase<HttpWizardSteps> wizardStepsLoader;
        // Ids listed in getAdditionalKitDevices get locally loaded steps wrapped in a
        // WizardStepsHolder. Any other id is fetched by WizardStepsLoader with the OEM, language,
        // environment and version settings.
        if (KitDeviceLoader.containsKitDevice(KitDeviceLoader.getAdditionalKitDevices(), kitDeviceId)) {
            wizardStepsLoader = new WizardStepsHolder(KitDeviceLoader.loadWizardSteps(kitDeviceId));
        } else {
            wizardStepsLoader = new WizardStepsLoader(kitDeviceId, oemName,
                    firmwareLanguage, environment, wizardVersion, item.protocol, wizardConfig);
        }

        addLegacySubscription(executeUseCaseWithProgress(wizardStepsLoader, true)
                .map(DeviceWizardPresenter::hasWizards)
                .subscribe((hasSteps) -> {
                    // The load is asynchronous, so the view may have detached by the time it
                    // finishes; nothing is shown then.
                    if (!isAttached()) {
                        return;
                    }

                    WizardParameters wizardParameters = null;
                    for (KitDevice kitDevice : kitDevices) {
                        if (kitDevice.pkKitDevice.equals(kitDeviceId)) {
                            // The first match wins. Non-numeric strings become 0: protocol "abc"
                            // gives fromOrdinal(0), while id "12" is passed to filterByModel as
                            // 12.
                            wizardParameters = new WizardParameters(kitDeviceId, kitDevice.model,
                                    DeviceProtocol.fromOrdinal(ParseUtils.safeParseInteger(kitDevice.protocol, 0)),
                                    VideoIntents.filterByModel(videoTutorials,
                                            ParseUtils.safeParseInteger(kitDeviceId, 0), kitDevice.model),
                                    kitDevice.plugin, kitDevice.deviceFile, null);
                            break;
                        }
                    }

                    // Null means the tapped id is no longer in kitDevices, for example after
                    // applyKitDevices replaced it. The user then gets the generic error message.
                    if (wizardParameters == null) {
                        showError(new RuntimeException("The wizard parameters can't be null"));
                    } else if (hasSteps) {
                        view.showWizard(wizardParameters);
                    } else {
                        view.showDeviceSetup(wizardParameters);
                    }
                }, (error) -> {
                    showError(error);
                }));
    }
}
