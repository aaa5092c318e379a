/*
 * Drives the manual camera test screen. It loads the kit device variables for the wizard's kit and
 * the room list, reads credentials from the view, and tries a snapshot from the camera URL
 * variable. Once the IP and name are filled in, it sends a create-camera request with the chosen
 * room. State is held in credentials, cameraUrl, wizardParameters and the room list with its
 * selected index: pause captures the view's credentials and resume pushes everything back. The
 * test result and save callbacks update the view only while isAttached holds.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.wizard.devices.kit.KitDeviceFormatter;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariable;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.CameraKitDeviceVariablesLoader;
import com.lordemex.domain.controller.CameraManualSnapshotLoader;
import com.lordemex.domain.controller.CreateCameraRequest;
import com.lordemex.domain.controller.ImageUrlChecker;
import com.lordemex.domain.repositories.base.RoomRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class TestCameraPresenter extends BasePresenter<TestCameraView> implements TestCameraContract, StateHolder<TestCameraPresenter.SavedState> {

    /**
     * Collects the RxJava 2 room subscriptions; the RxJava 1 calls go through
     * addLegacySubscription instead.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Once loadRooms has run, index 0 holds a null placeholder meaning no room, followed by the
     * real rooms sorted by name.
     */
    private final List<Room> rooms = new ArrayList<>();
    /**
     * Holds only the variables of the wizard's kit device and is filled asynchronously by the
     * constructor. testConnection does nothing while this list is empty.
     */
    private final List<KitDeviceVariable> kitDeviceVariables = new ArrayList<>();
    @Inject
    RoomRepository repository;
    /**
     * Index into rooms as last reported by onProgress; 0 points at the null placeholder.
     */
    private int selectedRoomIndex;
    private WizardParameters wizardParameters;
    private TestCameraCredentials credentials;
    private Room selectedRoom;
    /**
     * Snapshot URL that passed the image check. A non-empty value makes resume show the passed
     * state.
     */
    private String cameraUrl;

    TestCameraPresenter(TestCameraView view, ControllerReportedIp ip, WizardParameters parameters) {
        super(view);
        this.wizardParameters = parameters;
        if (parameters != null) {
            CameraKitDeviceVariablesLoader loader = new CameraKitDeviceVariablesLoader();
            // Loads all kit device variables, keeps those whose pkKitDevice matches the wizard's,
            // and replaces kitDeviceVariables with them. With no matches the list ends up empty;
            // errors are only logged.
            addLegacySubscription(loader.execute()
                    .map(loaded -> Observable.from(loaded.kitDeviceVariables)
                            .filter(input -> input.pkKitDevice.equals(parameters.pkKitDevice))
                            .toList()
                            .toBlocking()
                            .firstOrDefault(new ArrayList<>()))
                    .subscribe(variables -> {
                        kitDeviceVariables.clear();
                        kitDeviceVariables.addAll(variables);
                    }, TestCameraPresenter::logError));
        }
        // Starts from the reported IP and the wizard's model as the camera name. Either falls back
        // to an empty string when absent, so the later isEmpty checks see a string rather than
        // null.
        credentials = new TestCameraCredentials(ip == null ? "" : ip.ip, "", "", parameters == null || parameters.model == null ? "" : parameters.model);
        // Injection has to come before loadRooms, which reads the injected repository. Swapping
        // these two lines would leave repository null at that point.
        ComponentHolder.getAppComponent().inject(this);
        loadRooms();
    }

    private static void logError(Throwable e) {
        timber.log.Timber.e(e);
        e.printStackTrace();
    }

    private static String buildUrl(String protocolAndIp, String path) {
        return protocolAndIp + Uri.encode(path, "/");
    }

    /**
     * Saving needs both the IP and the camera name. The result lists each empty field so the view
     * can flag it.
     */
    private static List<CredentialField> findMissingFields(TestCameraCredentials credentials) {
        List<CredentialField> missing = new ArrayList<>();
        if (credentials.cameraIp.isEmpty()) {
            missing.add(CredentialField.CAMERA_IP);
        }
        if (credentials.cameraName.isEmpty()) {
            missing.add(CredentialField.CAMERA_NAME);
        }
        return missing;
    }

    /**
     * A connection test needs only the IP, so the name is not checked here.
     */
    private static List<CredentialField> findMissingIp(TestCameraCredentials credentials) {
        List<CredentialField> missing = new ArrayList<>();
        if (credentials.cameraIp.isEmpty()) {
            missing.add(CredentialField.CAMERA_IP);
        }
        return missing;
    }

    /**
     * Reads the credentials fresh from the view rather than from the field. Without
     * wizardParameters nothing is sent and callback never runs. The callback runs only on success;
     * a failure is logged and shows a connection error message.
     */
    private void saveCredentials(final rx.functions.Action0 callback) {
        TestCameraCredentials current = view.getCredentials();
        if (wizardParameters != null) {
            // The room id "0" is sent when selectedRoom is null, which covers both no selection
            // and the placeholder entry.
            CreateCameraRequest useCase =
                    new CreateCameraRequest(wizardParameters.plugin,
                                            wizardParameters.deviceFile, current.cameraIp,
                                            kitDeviceVariables, current.username, current.password, current.cameraName,
                                            selectedRoom == null ? "0" : selectedRoom.id);
            addLegacySubscription(
                    executeUseCaseWithProgress(useCase, true)
                            .compose(RxUtils.applySchedulers())
                            .subscribe(result -> {
                                if (callback != null) {
                                    callback.call();
                                }
                            }, throwable -> {
                                logError(throwable);
                                showMessage(R.string.error_message_connecting_to_server);
                            }));
        }
    }

    /**
     * Compares names ignoring case and skips the null placeholder; validate uses it to reject
     * duplicate room names.
     */
    private boolean roomNameExists(String room) {
        for (Room existingRoom : this.rooms) {
            if (existingRoom != null) {
                if (existingRoom.name.equalsIgnoreCase(room)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadRooms() {
        // A load failure becomes an empty list, so the view still receives the placeholder alone.
        RxSubscribeKt.clearWith(
                repository
                        .getRooms()
                        .map(RoomSorter.INSTANCE)
                        .onErrorReturn(throwable -> new ArrayList<>())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(onSuccess -> {
                            // Clearing first keeps repeated reloads from stacking duplicate rooms.
                            rooms.clear();
                            // null entry first: no room selected
                            rooms.add(null);
                            rooms.addAll(onSuccess);
                            // When no view is attached, the list is kept and shown later by
                            // resume.
                            if (isAttached()) {
                                view.showRooms(rooms, selectedRoomIndex);
                            }
                        }),
                subscriptions);
    }

    /**
     * Returns the first variable naming the camera URL, or null when none matches.
     */
    private static KitDeviceVariable findCameraUrlVariable(Iterable<KitDeviceVariable> variables) {
        Observable<KitDeviceVariable> observable = Observable
                .from(variables)
                .filter(TestCameraPresenter::isCameraUrlVariable)
                .onErrorReturn(null);
        return observable.toBlocking().firstOrDefault(null);
    }

    private static boolean isCameraUrlVariable(final KitDeviceVariable input) {
        // Both the service id and the variable name must match exactly, including case.
        return input.service.equals("urn:micasaverde-com:serviceId:Camera1") && input.variable.equals("URL");
    }

    @Override
    public void testConnection() {
        TestCameraCredentials current = view.getCredentials();
        // Keeps what was tested so resume shows these values again.
        credentials = current;
        List<CredentialField> missingFields = findMissingIp(current);
        if (missingFields.isEmpty()) {
            // Returns silently when there are no wizard parameters, when the variables have not
            // loaded, or when there is no camera URL variable; the view status is left unchanged.
            if (this.wizardParameters == null || kitDeviceVariables.isEmpty()) {
                return;
            }
            KitDeviceVariable video = findCameraUrlVariable(kitDeviceVariables);
            if (video == null) {
                return;
            }
            view.setStatus(ViewStatus.VISIBLE_LOADING);
            addLegacySubscription(
                    executeUseCaseWithProgress(
                            new CameraManualSnapshotLoader(buildUrl("http://" + credentials.cameraIp, video.value), current.username, current.password), true)
                            .flatMap(s -> execute(new ImageUrlChecker(s)))
                            .compose(RxUtils.applySchedulers())
                            .subscribe(pair -> {
                                if (pair != null && pair.second) {
                                    // Stored before the attach check, so a later resume still
                                    // shows the passed state and the image.
                                    cameraUrl = pair.first;
                                    if (isAttached()) {
                                        view.setStatus(ViewStatus.VISIBLE_OK);
                                        view.setCameraUrl(pair.first);
                                        view.setSubtitle(wizardParameters.model == null ? "" : wizardParameters.model);
                                        view.setTestPassed(true);
                                    }
                                } else {
                                    // A null pair or a false flag counts as a failed test.
                                    if (isAttached()) {
                                        view.setStatus(ViewStatus.VISIBLE_ERROR);
                                        view.setTestPassed(false);
                                    }
                                }
                            }, throwable -> {
                                if (isAttached()) {
                                    view.setStatus(ViewStatus.VISIBLE_ERROR);
                                    view.setTestPassed(false);
                                }
                                logError(throwable);
                            }));
        } else {
            // With the IP missing, the view is told which field to flag and no test starts.
            view.onSelectionChanged(missingFields);
        }
    }

    @Override
    public void onCancel() {
        // Reloads the room list from the repository.
        loadRooms();
    }

    @Override
    public void setState(SavedState state) {
        // A null state keeps the current values. Room selection is not part of SavedState, so
        // selectedRoomIndex keeps its current value.
        if (state != null) {
            this.wizardParameters = state.parameters;
            this.credentials = state.credentials;
            this.cameraUrl = state.cameraUrl;
        }
    }

    @Override
    public String validate(String name) {
        // Checks for a blank name, then invalid characters, then a duplicate, and returns the
        // first failing message. An empty string means the name is accepted.
        if (AppUtils.isBlank(name)) {
            return view.getString(R.string.ui7_roomNameEmpty);
        } else if (AppUtils.isInvalidRoomName(name)) {
            return view.getString(R.string.ui7_general_room_name_characters);
        } else if (roomNameExists(name)) {
            return view.getString(R.string.ui7_general_room_name_exists);
        }
        return "";
    }

    @Override
    public void continueSetup() {
        TestCameraCredentials current = view.getCredentials();
        credentials = current;
        // Unlike testConnection, this needs both the IP and the name. After a successful save the
        // view moves to the next step.
        List<CredentialField> missingFields = findMissingFields(current);
        if (missingFields.isEmpty()) {
            saveCredentials(() -> {
                if (isAttached()) {
                    view.showNextStep();
                }
            });
        } else {
            view.onSelectionChanged(missingFields);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Captures the typed values so resume can write them back.
        credentials = view.getCredentials();
    }

    @Override
    public void onStart() {
        credentials = view.getCredentials();
        // Resets the persisted kit device key to an empty string, then validates and saves like
        // continueSetup but ends with showSaved instead of the next step.
        Injection.providePersister().set(Persister.Keys.PK_KIT_DEVICE, "");
        List<CredentialField> missingFields = findMissingFields(credentials);
        if (missingFields.isEmpty()) {
            saveCredentials(() -> {
                if (isAttached()) {
                    view.showSaved();
                }
            });
        } else {
            view.onSelectionChanged(missingFields);
        }
    }

    @Override
    public void onKitDeviceSelected(KitDevice kitDevice) {
        if (wizardParameters != null) {
            // Keeps pkKitDevice, protocol and video URLs but takes model, plugin and device file
            // from the chosen kit; kitDeviceVariables are not reloaded. Without wizard parameters,
            // only the view's name and subtitle change.
            wizardParameters = new WizardParameters(
                    wizardParameters.pkKitDevice,
                    kitDevice.model,
                    wizardParameters.protocol,
                    wizardParameters.videoUrls,
                    kitDevice.plugin,
                    kitDevice.deviceFile,
                    null);
        }
        String deviceName = KitDeviceFormatter.formatDeviceName(kitDevice);
        view.setDeviceName(deviceName);
        view.setSubtitle(deviceName);
    }

    @Override
    public void resume() {
        super.resume();
        view.setDeviceName(wizardParameters == null || wizardParameters.model == null ? "" : wizardParameters.model);
        view.setIpAddress(credentials.cameraIp);
        view.setSubtitle(credentials.cameraName);
        // An empty cameraUrl shows the untested state; otherwise the last passing URL is shown
        // again as passed.
        if (TextUtils.isEmpty(this.cameraUrl)) {
            view.setStatus(ViewStatus.HIDDEN);
            view.setTestPassed(false);
        } else {
            view.setStatus(ViewStatus.VISIBLE_OK);
            view.setCameraUrl(this.cameraUrl);
            view.setTestPassed(true);
        }
        view.showRooms(rooms, selectedRoomIndex);
    }

    @Override
    public void onDismissRequested() {
        view.dismiss();
    }

    @Override
    public void onIpSelected(ControllerReportedIp ip) {
        TestCameraCredentials current = view.getCredentials();
        // Only the IP changes. Username, password and name are taken from what the view holds now.
        credentials =
                new TestCameraCredentials(ip.ip, current.username, current.password, current.cameraName);
        view.setIpAddress(credentials.cameraIp);
    }

    @Override
    public void onTextSubmitted(String input) {
        // Once rooms have loaded, index 0 is the null placeholder, so this clears the room choice.
        selectedRoom = rooms.get(0);
        showProgressBar(true);
        // The room list is reloaded on both success and error, and the progress bar is hidden
        // either way.
        RxSubscribeKt.clearWith(
                repository
                        .isRoomEnabled(input)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(onComplete -> {
                            loadRooms();
                            showProgressBar(false);
                        }, throwable -> {
                            throwable.printStackTrace();
                            loadRooms();
                            showProgressBar(false);
                        }),
                subscriptions);
    }

    @Override
    public void onRelease() {
        view.close();
    }

    @Override
    public SavedState getState() {
        // Credentials come from the view rather than the field, so values typed since the last
        // pause are included.
        return new SavedState(wizardParameters, cameraUrl, view.getCredentials());
    }

    @Override
    public void openRoomPicker() {
        view.showRoomPicker();
    }

    @Override
    public String getInputText() {
        return null;
    }

    @Override
    public void onProgress(final int roomIndex) {
        // An index outside the list leaves selectedRoom null, and index 0 also yields null through
        // the placeholder. For rooms [null, Attic, Kitchen], index 2 selects Kitchen.
        selectedRoomIndex = roomIndex;
        if (roomIndex >= 0 && roomIndex < rooms.size()) {
            selectedRoom = rooms.get(selectedRoomIndex);
        } else {
            selectedRoom = null;
        }
    }

    @Override
    public void onRetry() {
    }

    /**
     * Parcelable snapshot of the wizard parameters, the last passing camera URL and the
     * credentials. The parcel order is URL, credentials, parameters, which differs from the
     * constructor's argument order.
     */
    static class SavedState implements Parcelable {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final WizardParameters parameters;
        private final TestCameraCredentials credentials;
        private final String cameraUrl;

        public SavedState(WizardParameters parameters, String cameraUrl, TestCameraCredentials credentials) {
            this.parameters = parameters;
            this.cameraUrl = cameraUrl;
            this.credentials = credentials;
        }

        protected SavedState(Parcel in) {
            this.cameraUrl = in.readString();
            this.credentials = in.readParcelable(TestCameraCredentials.class.getClassLoader());
            this.parameters = in.readParcelable(WizardParameters.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cameraUrl);
            dest.writeParcelable(this.credentials, flags);
            dest.writeParcelable(this.parameters, flags);
        }
    }

}
