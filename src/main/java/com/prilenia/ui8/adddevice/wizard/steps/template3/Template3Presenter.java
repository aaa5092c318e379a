/*
 * Drives the template-3 wizard step, where a newly detected device gets a name, a room and
 * optionally an enabled state. Rooms load from the RoomRepository into a list whose first slot is
 * null for no room, and the view reports the chosen index back through onProgress. onButtonClicked
 * runs enable, rename and room assignment in sequence, then routes by the clicked button's id.
 * Step state is kept in SavedState and recomputed against the current room list when restored.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.core.DataCoreManager;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.camera.SetChimeTargetCommand;
import com.lordemex.domain.repositories.base.RoomRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Template3Presenter extends WizardStepPresenter<Template3View> implements Template3Contract, StateHolder<Template3Presenter.SavedState> {

    /**
     * Holds the room loading and room submission subscriptions.
     */
    private final CompositeDisposable disposables2 = new CompositeDisposable();

    @Inject
    RoomRepository roomRepository;

    /**
     * After a load, index 0 is null, standing for no room, followed by the loaded rooms sorted by
     * name.
     */
    private final List<Room> rooms = new ArrayList<>();
    private boolean chimeEnabled;
    private boolean completed;
    /**
     * Index into rooms as last reported by the view; it can point outside the list, in which case
     * selectedRoom is null.
     */
    private int selectedRoomIndex;
    private Room selectedRoom;
    private String deviceName;

    /**
     * Chime type delivered through onResult; it is required before continuing when the device type
     * id is "1048".
     */
    private Integer chimeType = null;


    Template3Presenter(
            final Template3View view,
            final WizardViewProvider wizardViewProvider,
            final BaseStepItem stepItem) {
        super(view, wizardViewProvider, stepItem);
        FeatureGate.hasBasicFeatures();
        // Injection has to come before loadRooms, which reads the injected roomRepository.
        ComponentHolder
                .getAppComponent()
                .inject(this);
        loadRooms();
    }

    private void loadRooms() {
        RxSubscribeKt.clearWith(roomRepository.getRooms()
                .map(rooms -> {
                    ArrayList<Room> list = new ArrayList<>(rooms);
                    // Sorts a new list case-insensitively by name, leaving the emitted collection
                    // unchanged.
                    Collections.sort(list,
                            (o1, o2) -> o1.name.compareToIgnoreCase(o2.name));
                    return list;
                })
                .onErrorReturn(throwable -> new ArrayList<Room>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rooms -> {
                    showProgressBar(false);
                    this.rooms.clear();
                    // The null entry at index 0 is the no-room choice: indexOfRoom falls back to
                    // it, and onButtonClicked sends room id "0" for it.
                    this.rooms.add(null);
                    this.rooms.addAll(rooms);
                    // The list is kept even when detached, and resume or setState shows it later.
                    if (isAttached()) {
                        view.showRooms(this.rooms, selectedRoomIndex);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showProgressBar(false);
                    showMessage(R.string.bad_data_packet);
                }), disposables2);
    }

    /**
     * Returns the room's position in the list, matched by id, or 0 (the no-room slot) when room is
     * null or absent. Example: for [null, id "5", id "7"] and a room with id "7", the result is 2.
     */
    private static int indexOfRoom(final Iterable<Room> rooms, final Room room) {
        return rx.Observable.from(rooms)
                .compose(RxUtils.mapWithIndex())
                .filter(pair -> room != null && pair.first != null && pair.first.id.equals(room.id))
                .map(pair -> pair.second)
                .toBlocking()
                .firstOrDefault(0);
    }

    // Retries after a short delay while the status code in the error message is 500 or above; lower codes fail.
    private Function<Flowable<Throwable>, Publisher<?>> retryOnError() {
        return attempts -> attempts
                .flatMap(error -> {
                    // A null message counts as status 500 and is therefore retried. There is no
                    // attempt limit here, so each such error waits 300 ms and resubscribes.
                    int status = error.getMessage() != null
                            ? ParseUtils.safeParseInt(error.getMessage().replaceAll("[\\D]{3}?", ""), 500)
                            : 500;
                    if (status < 500) {
                        throw new RuntimeException(error.getMessage());
                    }
                    return Flowable.timer(300, TimeUnit.MILLISECONDS);
                });
    }

    private void saveChimeType(final String deviceId, final Integer chimeType) {
        // Sent separately from the device requests in onButtonClicked. A failure is only logged
        // and does not stop the rest of that flow.
        addLegacySubscription(execute(new SetChimeTargetCommand(deviceId, chimeType))
                .take(1)
                .onErrorReturn(error -> {
                    error.printStackTrace();
                    return error;
                })
                .subscribe());
    }

    private boolean roomNameExists(final String name) {
        // The null no-room slot is skipped, and names compare without case.
        for (Room room : rooms) {
            if (room != null && room.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCancel() {
        loadRooms();
    }

    @Override
    public SavedState getState() {
        return new SavedState(selectedRoom, deviceName, chimeEnabled, completed);
    }

    @Override
    public String validate(final String text) {
        // Checks run in the order blank, bad characters, duplicate room name, and return the first
        // matching message. An empty string means the name passed all three.
        return AppUtils.isBlank(text)
                ? view.getString(R.string.ui7_roomNameEmpty)
                : AppUtils.isInvalidRoomName(text)
                ? view.getString(R.string.ui7_general_room_name_characters)
                : roomNameExists(text)
                ? view.getString(R.string.ui7_general_room_name_exists)
                : "";
    }

    @Override
    public void onDeviceNameChanged(String name) {
        // Acts only on a real change. The new name is stored even when it fails a check, so
        // onButtonClicked validates it again. name must be non-null.
        if (!name.equals(deviceName)) {
            deviceName = name;
            if (AppUtils.isBlank(name)) {
                view.showError(R.string.ui7_device_name_mandatory);
            } else if (deviceName.length() > 30) {
                view.showError(R.string.ui7_device_name_too_long);
            } else if (isDeviceNameTaken(deviceName)) {
                view.showError(R.string.ui7_device_name_exists);
            }
        }
    }

    @Override
    public void setState(final SavedState state) {
        if (state != null) {
            selectedRoom = state.room;
            // The index is recomputed from the current rooms list. If rooms have not loaded yet,
            // it comes out as 0.
            selectedRoomIndex = indexOfRoom(rooms, state.room);
            completed = state.finished;
            chimeEnabled = state.enabled;
            deviceName = state.name;
            // Fields are restored even when detached, but the view is updated only when attached;
            // resume shows the same state later.
            if (isAttached()) {
                if (completed) {
                    view.showSuccess();
                } else {
                    if (deviceName != null) {
                        view.setDeviceName(deviceName);
                    }
                    view.showRooms(rooms, selectedRoomIndex);
                    view.setChimeEnabled(chimeEnabled);
                }
            }
        }
    }

    @Override
    public void onResult(Object value) {
        // Any non-Integer value is ignored and leaves the previous chime type in place.
        if (value instanceof Integer) {
            chimeType = (Integer) value;
        }
    }

    @Override
    public void resume() {
        super.resume();
        // completed is set when the save finished while the view was detached, so returning to the
        // step shows the success screen instead of the form.
        if (completed) {
            view.showSuccess();
        } else {
            // Maps the step's error message to a hint: "high" gives the success text in green,
            // "middle" and "low" the encrypted text, and "no" the unencrypted text. Every case
            // except "high" keeps the red color, and only "no" keeps showAsRed true. An unlisted
            // value leaves message at 0, so no hint is shown.
            if (stepItem.errorMessage != null && stepItem.visited) {
                int message = 0;
                boolean showAsRed = true;
                int color = 0;
                switch (stepItem.errorMessage) {
                    case "high":
                        showAsRed = false;
                        message = R.string.ui8_device_successfully_added;
                        color = R.color.status_green;
                        break;
                    case "middle":
                    case "low":
                        showAsRed = false;
                        message = R.string.ui8_device_encrypted_added;
                        break;
                    case "no":
                        message = R.string.ui8_device_without_encryption_added;
                        break;
                }
                if (color == 0) {
                    color = R.color.red_error_ui8;
                }
                if (message != 0) {
                    view.showHint(message, color, showAsRed);
                }
            }
            view.showRooms(rooms, selectedRoomIndex);
            // The detected name is taken only the first time; after that, the user's edits in
            // deviceName win.
            if (deviceName == null) {
                deviceName = stepItem.detectedDeviceName.trim();
            }
            if (TextUtils.isEmpty(deviceName)) {
                view.showError(R.string.ui7_device_name_not_valid);
            } else if (isDeviceNameTaken(deviceName)) {
                view.showError(R.string.ui7_device_name_exists);
            } else {
                view.setDeviceName(deviceName);
            }
            view.setChimeEnabled(chimeEnabled);
        }
    }

    @Override
    public void onError() {
        view.dismiss();
    }

    @Override
    public void onTextSubmitted(final String text) {
        showProgressBar(true);
        // Success reloads the rooms, which also clears the progress bar. On failure the bar is
        // hidden and a room creation error is shown.
        RxSubscribeKt.clearWith(roomRepository.isRoomEnabled(text)
                .subscribeOn(Schedulers.io())
                .subscribe(throwable -> loadRooms(), throwable -> {
                    throwable.printStackTrace();
                    showProgressBar(false);
                    showMessage(R.string.ui7_errroCreatingRoom);
                }), disposables2);
    }

    @Override
    public void onRelease() {
        view.goBack();
    }

    @Override
    public void onRetry() {
        // Flips the chime flag and mirrors it to the view; the flag decides whether
        // onButtonClicked enables the device first.
        chimeEnabled = !chimeEnabled;
        view.setChimeEnabled(chimeEnabled);
    }

    @Override
    public void onButtonClicked(final KitButton button) {
        // An empty name makes the click do nothing, with no message.
        if (!TextUtils.isEmpty(deviceName)) {
            if (AppUtils.isBlank(deviceName) || deviceName.length() > 30) {
                showMessage(R.string.ui7_device_name_not_valid);
            } else if (isDeviceNameTaken(deviceName)) {
                showMessage(R.string.ui7_device_name_exists);
            } else {
                // Device type "1048" needs a chime type from onResult. Without one, the click
                // stops here with a hint, before any request is sent.
                if (stepItem.pkDevice.equalsIgnoreCase("1048")) {
                    if (chimeType == null) {
                        showMessage(R.string.ui8_select_chime_type_hint);
                        return;
                    } else {
                        saveChimeType(stepItem.detectedDeviceId, chimeType);
                    }
                }
                showProgressBar(true);
                // Runs optional enable, then rename, then room assignment, each starting only
                // after the previous one completes. The retryWhen after rename wraps enable and
                // rename together, so a retried rename failure repeats the enable too. Room
                // assignment is deferred, so selectedRoom is read when that step starts, sending
                // "0" for no room.
                addRequestDisposable((chimeEnabled
                        ? repository.setDeviceEnabled(stepItem.detectedDeviceId, true)
                        .retryWhen(retryOnError())
                        : Completable.complete())
                        .andThen(repository.renameDevice(stepItem.detectedDeviceId, deviceName))
                        .retryWhen(retryOnError())
                        .andThen(Completable.defer(
                                () -> repository.setDeviceRoom(
                                        stepItem.detectedDeviceId,
                                        selectedRoom == null ? "0" : selectedRoom.id
                                )
                        ).retryWhen(retryOnError()))
                        .subscribe(() -> {
                            if (isAttached()) {
                                showProgressBar(false);
                                // Ids 200 and 201 are the add-more and associate-shade buttons
                                // built by Template3StepFactory; any other id finishes the step.
                                if (button.buttonId == 200) {
                                    view.openAddMoreDevices();
                                } else if (button.buttonId == 201) {
                                    view.openAssociateShade();
                                } else {
                                    view.showSuccess();
                                }
                            } else {
                                // Remembered so that resume shows the success screen once the view
                                // is back.
                                completed = true;
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            if (isAttached()) {
                                showProgressBar(false);
                            }
                            showError(throwable);
                        }));
            }
        }
    }

    public boolean isDeviceNameTaken(final String name) {
        // Scans the shared device list, skipping entries without a name and the device being
        // added. Names compare without case.
        for (DeviceWithStaticData device : DataCoreManager.devicesArrayList) {
            if (device.getDevice() != null
                    && device.getDevice().name != null
                    && !device.getDevice().idPK.equals(stepItem.detectedDeviceId)
                    && device.getDevice().name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProgress(int which) {
        this.selectedRoomIndex = which;
        // An index outside the list, such as -1, clears the selection, while selectedRoomIndex
        // still holds the raw value.
        if (which >= 0 && which < rooms.size()) {
            selectedRoom = rooms.get(selectedRoomIndex);
        } else {
            selectedRoom = null;
        }
    }

    @Override
    public String getInputText() {
        return null;
    }

    /**
     * Parcelable snapshot of the step: selected room, trimmed device name, chime flag and
     * completion flag.
     */
    public static class SavedState implements Parcelable {
        private final Room room;
        private final String name;
        private final boolean enabled;
        private final boolean finished;

        public SavedState(final Room room,
                          final String name,
                          final boolean enabled,
                          final boolean finished) {
            this.room = room;
            this.name = name.trim();
            this.enabled = enabled;
            this.finished = finished;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order and the one-byte booleans must match the Parcel constructor below, which
            // reads them back in the same order.
            dest.writeParcelable(this.room, flags);
            dest.writeString(this.name);
            dest.writeByte((byte) (this.enabled ? 1 : 0));
            dest.writeByte((byte) (this.finished ? 1 : 0));
        }

        protected SavedState(Parcel in) {
            this.room = in.readParcelable(Room.class.getClassLoader());
            this.name = in.readString();
            this.enabled = in.readByte() != 0;
            this.finished = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Template3Presenter.SavedState> CREATOR = new Parcelable.Creator<Template3Presenter.SavedState>() {
            @Override
            public Template3Presenter.SavedState createFromParcel(Parcel source) {
                return new Template3Presenter.SavedState(source);
            }

            @Override
            public Template3Presenter.SavedState[] newArray(int size) {
                return new Template3Presenter.SavedState[size];
            }
        };
    }
}
