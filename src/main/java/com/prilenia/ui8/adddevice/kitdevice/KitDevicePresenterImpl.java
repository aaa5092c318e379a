package com.prilenia.ui8.adddevice.kitdevice;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.WizardDataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the Camera Devices from the Wizard API
 */

public class KitDevicePresenterImpl extends BasePresenter<KitDeviceView> implements KitDevicePresenter {

    private final boolean isLocal;
    private final String oemName;
    private final String firmwareLanguage;
    private final String environment;
    private final int wizardVersion;
    private List<KitDevice> devices;

    KitDevicePresenterImpl(KitDeviceView view, String oemName, String firmwareLanguage, String environment, int wizardVersion) {
        super(view);
        isLocal = ControllerChecks.INSTANCE.isNewFirmware();
        this.oemName = oemName;
        this.firmwareLanguage = firmwareLanguage;
        this.environment = environment;
        this.wizardVersion = wizardVersion;
    }

    /**
     * Filters out anything that's not a Camera
     * @param data the wizard data
     * @return the list of Camera devices from the wizard data
     */
    private static List<KitDevice> filterDevices(HttpWizardData data) {
        List<KitDevice> cameraDevices;
        if (data.kitDevices != null) {
            final String pkCameraCategoryId = findCameraCategoryId(data);
            cameraDevices = rx.Observable.from(data.kitDevices)
                    .filter(kitDevice -> pkCameraCategoryId.equals(kitDevice.pkDeviceWizardCategory) &&
                            hasText(kitDevice.name)).toList().toBlocking().firstOrDefault(Collections.emptyList());
            Collections.sort(cameraDevices, (a, b) -> a.name.text.compareTo(b.name.text));
        } else {
            cameraDevices = Collections.emptyList();
        }
        return cameraDevices;
    }

    /**
     * Finds the id of the Camera Category in the wizard data
     * @param data Wizard Data
     * @return the id of the camera category from the wizard data
     */
    private static String findCameraCategoryId(HttpWizardData data) {
        return rx.Observable.from(data.categories)
                .filter(category -> category.categoryCode.equalsIgnoreCase("DEVICE_WIZARD_SECURITY_CAMERAS"))
                .map(category -> category.categoryId).toBlocking().firstOrDefault("80");
    }

    /**
     * Whether a {@link Text} object and its value are both non-null
     * @param text to test
     * @return true/false
     */
    private static boolean hasText(Text text) {
        return text != null && text.text != null;
    }

    @Override
    public void refresh() {
        if (isAttached()) {
            view.setLoading(true);
        }
        addLegacySubscription(new WizardDataLoader(oemName, firmwareLanguage, environment,
                wizardVersion, new ArrayList<>(), isLocal, false)
                .execute().compose(RxUtils.applySchedulers()).subscribe(data -> {
                    devices = filterDevices(data);
                    if (isAttached()) {
                        view.showDevices(devices);
                        view.setLoading(false);
                    }
                }, e -> {
                    if (isAttached()) {
                        view.showDevices(Collections.emptyList());
                        view.setLoading(false);
                    }
                }));
    }

    @Override
    public void resume() {
        super.resume();
        if (devices == null) {
            refresh();
        } else {
            view.showDevices(devices);
        }
    }

    @Override
    public void onReceived(KitDevice result) {
        view.openDevice(result);
    }
}
