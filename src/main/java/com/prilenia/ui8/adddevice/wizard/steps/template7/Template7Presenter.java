/*
 * Drives a device-pairing step that waits for a newly added device to appear on the account and
 * then either navigates to it or shows its snapshot. On resume, three things run side by side: a
 * MAC search over the account's devices, a candidate-list watch, and a discovery poll. The first
 * two lead either to resolveDeviceAndParents, which walks up to the top-level parent and shows it,
 * or to loadCameraSnapshot, which polls for an image and hands it to the view. deviceId, imageUrl
 * and candidateIds survive recreation through SavedState, and the stored subscriptions keep
 * repeated resumes from starting duplicate requests.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template7;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter;
import com.prilenia.ui8.adddevice.utils.WizardTimeouts;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.CameraDiscoveryStarter;
import com.lordemex.domain.controller.CameraSnapshotStatusLoader;
import com.lordemex.domain.controller.CameraSnapshotUrlUseCase;
import com.lordemex.domain.controller.WifiNetworksLoader;
import com.lordemex.domain.controller2.AccountDevicesSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;

public class Template7Presenter extends WizardStepPresenter<Template7View> implements Template7PresenterContract, StateHolder<Template7Presenter.SavedState> {

    /**
     * Set only when a snapshot arrives; while it is null, resume keeps searching instead of
     * re-showing the image.
     */
    private String deviceId;
    private String imageUrl;
    private Subscription devicesSubscription;
    private Subscription devicesRequest;
    private Subscription discoverySubscription;
    /**
     * Set in onCandidatesLoaded once a new candidate appears; after that waitForDeviceOnline
     * starts no new discovery. It is not saved in SavedState.
     */
    private boolean deviceFound = false;
    /**
     * The first candidate list loaded is kept here and passed back to WifiNetworksLoader; later
     * lists are treated as newly found devices.
     */
    private List<String> candidateIds = new ArrayList<>();

    Template7Presenter(Template7View view, WizardViewProvider wizardViewProvider, BaseStepItem wizardStep) {
        super(view, wizardViewProvider, wizardStep);
    }

    private void resolveDeviceAndParents(final String deviceId) {
        // Loads the account's devices, keeps the ones whose id equals the argument, and either
        // climbs to the parent or navigates. For example, device "12" with parentId "5", whose own
        // parentId is "0", ends with showAction for device 5.
        addLegacySubscription(new AccountDevicesSource().execute()
                .map(HttpUserData::getDevices)
                .flatMap(Observable::from)
                .filter(device -> device.id.equals(String.valueOf(deviceId)))
                .cast(HttpDevice.class)
                .distinctUntilChanged()
                .subscribe(device -> {
                    // A null, empty or "0" parentId marks the top of the chain, and only that
                    // device is shown.
                    if (device.parentId != null && !device.parentId.isEmpty() && !device.parentId.equals("0")) {
                        resolveDeviceAndParents(device.parentId);
                    } else {
                        navigator.showAction(device.id, device.name, device.categoryNum, device.subcategoryNum, null, false);
                    }
                }));
    }

    private void onCandidatesLoaded(List<String> candidates) {
        // The first result becomes the baseline. An empty first result leaves the list empty, so
        // the next result is again taken as baseline.
        if (candidateIds.isEmpty()) {
            candidateIds.addAll(candidates);
        } else if (candidates != null && !candidates.isEmpty()) {
            String deviceId = candidates.get(0);
            if (deviceId != null) {
                deviceFound = true;
                // For pkDevice "1046" or "1048", the first new candidate goes to parent resolution
                // and navigation; for any other step it goes to snapshot loading.
                if (stepItem != null && (stepItem.pkDevice.equalsIgnoreCase("1046") || stepItem.pkDevice.equalsIgnoreCase("1048"))) {
                    resolveDeviceAndParents(deviceId);
                } else {
                    loadCameraSnapshot(deviceId);
                }
            }
        }
    }

    private void waitForDeviceOnline() {
        // Skipped once a device is found or while the earlier discovery subscription is still
        // reported as subscribed.
        if (!deviceFound && !RxJavaUtils.isSubscribed(discoverySubscription)) {
            addLegacySubscription(discoverySubscription = new CameraDiscoveryStarter(getMac())
                    .execute()
                    .map(status -> {
                        // A false status becomes an error, so the failure reaches retryWhen.
                        if (!status) {
                            throw new RuntimeException("Can't detected");
                        }
                        return Boolean.TRUE;
                    })
                    // retry up to 50 times, 200 ms apart, while the view is attached
                    .retryWhen(observable -> observable
                            .zipWith(Observable.range(1, 50), (e, i) -> {
                                // Each failure is paired with the next number from 1 to 50.
                                // Failures 1 to 49 retry after a 200 ms timer while the view is
                                // attached. The 50th failure, or a failure after detaching, ends
                                // the chain with an error.
                                if (i < 50 && isAttached()) {
                                    return i;
                                }
                                throw Exceptions.propagate(e);
                            })
                            .flatMap(retryCount -> Observable.timer(200, TimeUnit.MILLISECONDS)))
                    .subscribe(success -> {
                    }, e -> {
                        // Only the final failure shows the generic error message; the failures in
                        // between are silent.
                        showMessage(R.string.kUnexpectedErrorHappend);
                    }));
        }
    }

    private void loadCameraSnapshot(final String deviceID) {
        // retry(10) resubscribes the status request up to ten times on error. Each result is then
        // held for 5 seconds before the status code is checked.
        addLegacySubscription(new CameraSnapshotStatusLoader(deviceID)
                .execute()
                .retry(10)
                .delay(5, TimeUnit.SECONDS)
                .map(result -> result.statusCode == 200)
                .flatMap(success -> {
                    if (success) {
                        return new CameraSnapshotUrlUseCase(deviceID).execute();
                    }
                    // Any status other than 200 gives an empty URL instead of an error, so the
                    // view still receives showImage.
                    return Observable.just("");
                })
                .compose(RxUtils.applySchedulers())
                .subscribe(imageUrl -> {
                    // The URL and device id are stored even while detached, so a later resume
                    // re-shows the image from these fields.
                    this.imageUrl = imageUrl;
                    this.deviceId = deviceID;
                    if (isAttached()) {
                        view.showImage(imageUrl);
                    }
                    // The countdown stops once any snapshot result, including an empty URL,
                    // arrives.
                    cancelCountdown();
                }, this::showError));
    }

    @Override
    public SavedState getState() {
        return new SavedState(deviceId, imageUrl, candidateIds);
    }

    @Override
    public void setState(SavedState state) {
        if (state != null) {
            deviceId = state.deviceId;
            imageUrl = state.imageUrl;
            // The saved list replaces candidateIds, so the restored baseline is the one seen
            // before recreation. A null state leaves the fields as they are.
            candidateIds = state.candidateIds;
        }
    }

    void searchDeviceByMac() {
        if (!RxJavaUtils.isSubscribed(devicesSubscription)) {
            addLegacySubscription(devicesSubscription = new AccountDevicesSource().execute().subscribe(httpUserData -> {
                // Every account device whose MAC matches getMac case-insensitively is handled.
                // When getMac is null, nothing matches.
                for (Map.Entry<String, HttpDevice> entry : httpUserData.devices.entrySet()) {
                    HttpDevice value = entry.getValue();
                    if (getMac() != null && getMac().equalsIgnoreCase(value.mac)) {
                        // Only a device whose HaDevice1 service reports CommFailure equal to "0"
                        // goes to parent resolution; any other state, including a missing key,
                        // goes to snapshot loading.
                        if (value.states.containsKey("urn:micasaverde-com:serviceId:HaDevice1") && value.states.get("urn:micasaverde-com:serviceId:HaDevice1").containsKey("CommFailure") && "0".equals(value.states.get("urn:micasaverde-com:serviceId:HaDevice1").get("CommFailure").value)) {
                            resolveDeviceAndParents(entry.getValue().id);
                        } else {
                            loadCameraSnapshot(value.id);
                        }
                    }
                }
            }, this::showError));
        }
    }

    @Override
    public void reloadDevices() {
        // Uses the stored deviceId, which is set only after a snapshot result.
        resolveDeviceAndParents(deviceId);
    }

    @Override
    public void resume() {
        super.resume();
        // With no device yet, both searches start again. Otherwise the stored image is shown at
        // once without any new request.
        if (this.deviceId == null) {
            searchDeviceByMac();
            loadCandidates();
            // The countdown starts only if none is running and the step is not "1046" or "1048".
            // Its length is 60 times the value WizardTimeouts gives for the IP protocol.
            if (timer == null && !stepItem.pkDevice.equals("1048") && !stepItem.pkDevice.equals("1046")) {
                startCountdown(60 * WizardTimeouts.getProtocolCode(DeviceProtocol.IP));
            }
        } else {
            view.showImage(imageUrl);
        }
        // Runs on every resume; the guards inside decide whether a new discovery actually starts.
        waitForDeviceOnline();
    }

    protected void loadCandidates() {
        if (!RxJavaUtils.isSubscribed(devicesRequest)) {
            // The current baseline list is handed to the loader, and every emission goes to
            // onCandidatesLoaded.
            addLegacySubscription(devicesRequest = new WifiNetworksLoader(candidateIds)
                    .execute()
                    .subscribe(this::onCandidatesLoaded, this::showError));
        }
    }

    /**
     * Parcel form of the presenter's restorable fields; deviceFound and the subscriptions are not
     * included.
     */
    static class SavedState implements Parcelable {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final String deviceId;
        private final List<String> candidateIds;
        private final String imageUrl;

        public SavedState(String deviceId, String imageUrl, List<String> candidateIds) {
            this.deviceId = deviceId;
            this.imageUrl = imageUrl;
            this.candidateIds = candidateIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order deviceId, imageUrl, candidateIds must match the reads in the parcel
            // constructor, or the fields restore swapped.
            parcel.writeString(this.deviceId);
            parcel.writeString(this.imageUrl);
            parcel.writeStringList(this.candidateIds);
        }

        protected SavedState(Parcel parcel) {
            this.deviceId = parcel.readString();
            this.imageUrl = parcel.readString();
            this.candidateIds = parcel.createStringArrayList();
        }
    }

    public String getMac() {
        // The detected device name is used as the MAC; an empty or missing name gives null.
        if (stepItem != null && stepItem.detectedDeviceName != null && !stepItem.detectedDeviceName.isEmpty()) {
            return stepItem.detectedDeviceName;
        }
        return null;
    }
}
