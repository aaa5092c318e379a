/*
 * Drives the setup screen for a newly detected device, holding the editable name, the room list
 * and selection, and the flags the screen observes. The constructor starts loading rooms at once.
 * setDetectedDevice must run before saveDevice, which does nothing while no device is set.
 * saveDevice checks a changed name for blankness, length and duplicates in
 * DataCoreManager.devicesArrayList, then renames the device and sets its room in sequence.
 * DeviceSaveCompletion handles success, and two separate loading signals exist: loading and the
 * base-class progress reached through showProgress.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.core.DataCoreManager;
import com.prilenia.model.StringPair;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.RoomRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * ViewModel that powers the secondary device setup flow once a new device is detected.
 */
public final class SetupDeviceViewModel extends DoorbellViewModel implements ToolbarHost {
	private final RoomRepository roomRepository;
	private final DeviceRepository deviceRepository;
	private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
	private final MutableLiveData<Boolean> setupRunning = new MutableLiveData<>();
	private final MutableLiveData<Boolean> completed = new MutableLiveData<>();
	private final MutableLiveData<Boolean> securityWarning = new MutableLiveData<>();
	private final MutableLiveData<String> deviceNameInput = new MutableLiveData<>(getAppString(R.string.ui8_secondary_controller));
	private final MutableLiveData<String> errorMessage = new MutableLiveData<String>();
	private final MutableLiveData<Integer> roomIndex = new MutableLiveData<>(0);
	/**
	 * roomList starts with only the "No Room" pair, so the picker has one choice before rooms
	 * arrive and after a load failure.
	 */
	private final MutableLiveData<ArrayList<StringPair>> roomList = new MutableLiveData<>(CollectionsKt.arrayListOf(new StringPair[]{defaultRoom()}));
	private final MutableLiveData<String> selectedRoomId = new MutableLiveData<>();
	private final MutableLiveData<String> selectedRoomName = new MutableLiveData<>();
	private final MutableLiveData<CharSequence> title = new MutableLiveData<CharSequence>((getAppString(R.string.ui8_setup_device)));
	private final MutableLiveData<Boolean> nextEnabled = new MutableLiveData<>(true);

	/**
	 * This stays null until setDetectedDevice runs; while it is null, validation returns no error
	 * and saveDevice returns without doing anything.
	 */
	private DeviceAdded detectedDevice;

	public SetupDeviceViewModel(Application application, RoomRepository roomRepository, DeviceRepository deviceRepository) {
		super(application);
		this.roomRepository = roomRepository;
		this.deviceRepository = deviceRepository;
		// Field initializers run before this body, so roomList already exists by the time the load
		// callbacks touch it.
		loadRooms();
	}

	@Override
	public void attachView(View v) {
		setLoading(true);
	}

	@Override
	public MutableLiveData<CharSequence> getTitle() {
		return title;
	}

	@Override
	public MutableLiveData<Boolean> getEnabled() {
		return nextEnabled;
	}

	public MutableLiveData<String> getDeviceName() {
		return deviceNameInput;
	}

	public MutableLiveData<ArrayList<StringPair>> getRoomList() {
		return roomList;
	}

	public MutableLiveData<Integer> getRoomIndex() {
		return roomIndex;
	}

	public MutableLiveData<String> getErrorMessage() {
		return errorMessage;
	}

	public MutableLiveData<Boolean> getCompleted() {
		return completed;
	}

	public MutableLiveData<Boolean> getSecurityWarning() {
		return securityWarning;
	}

	public LiveData<Boolean> getLoading() {
		return loading;
	}

	public LiveData<Boolean> getSetupRunning() {
		return setupRunning;
	}

	/**
	 * Saves name/room updates and advances the setup flow.
	 */
	public final void saveDevice(boolean completeSetup) {
		// validateNameChange returns null both when the name is valid and when it matches the
		// detected device's current name.
		String validationError = validateNameChange();
		if (validationError != null) {
			errorMessage.postValue(validationError);
		} else if (detectedDevice != null) {
			String updatedName = deviceNameInput.getValue();
			if (updatedName != null) {
				showProgress(true);
				String roomId = selectedRoomId.getValue();
				// The "0" fallback matches the id of the No Room entry built by defaultRoom.
				if (roomId == null) {
					// no room selected
					roomId = "0";
				}
				// andThen subscribes to the room update only after the rename completes. A failed
				// rename skips the room call, and a failed room call leaves the rename already
				// applied.
				Completable completable = deviceRepository.renameDevice(detectedDevice.get_id(), updatedName)
						.andThen(deviceRepository.setDeviceRoom(detectedDevice.get_id(), roomId))
						.doOnComplete(new DeviceSaveCompletion(detectedDevice, SetupDeviceViewModel.this, completeSetup));
				// Failures hide the progress and are reported through errorMessage.
				safeSubscribe(completable, null, throwable -> {
					throwable.printStackTrace();
					showProgress(false);
					errorMessage.postValue(throwable.getLocalizedMessage());
					return Unit.INSTANCE;
				});
			}
		}
	}

	/**
	 * Example: with the detected name "Remote", an input of "Remote" returns null without further
	 * checks, while "Remote 2" goes on to validateDeviceName.
	 */
	private String validateNameChange() {
		DeviceAdded detectedDevice = this.detectedDevice;
		if (detectedDevice != null) {
			String newDeviceName = this.deviceNameInput.getValue();
			if (newDeviceName != null && !Intrinsics.areEqual(newDeviceName, detectedDevice.getName())) {
				return validateDeviceName(newDeviceName);
			}
		}
		return null;
	}

	/**
	 * The checks run in order: blank, then more than 30 characters, then duplicate. A 31-character
	 * name reports too long without any scan of existing devices.
	 */
	private String validateDeviceName(String newDeviceName) {
		if (AppUtils.isBlank(newDeviceName)) {
			return getAppString(R.string.ui7_device_name_mandatory);
		} else if (newDeviceName.length() > 30) {
			return getAppString(R.string.ui7_device_name_too_long);
		} else
		return !this.deviceNameExists(newDeviceName) ? null : getAppString(R.string.ui7_device_name_exists);
	}

	/**
	 * Scans the shared static device list and compares names ignoring case, so "kitchen light"
	 * matches an existing "Kitchen Light"; an empty list returns false at once.
	 */
	private boolean deviceNameExists(String newDeviceName) {
		ArrayList<DeviceWithStaticData> devicesArrayList = DataCoreManager.devicesArrayList;
		Iterable<DeviceWithStaticData> devices = devicesArrayList;
		if (devices instanceof Collection && ((Collection<?>) devices).isEmpty())
			return false;
		else {
            for (DeviceWithStaticData device : devices) {
                if (StringsKt.equals(device.getDevice().name, newDeviceName, true)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Keeps track of the room currently highlighted for the new secondary device.
	 */
	public final void setSelectedRoom(String roomId, String roomName) {
		selectedRoomId.setValue(roomId);
		selectedRoomName.setValue(roomName);
	}


	/**
	 * Because this replaces the base class's setLoading, it posts only to the loading event, and
	 * showProgress must call super.setLoading to reach the base behaviour.
	 */
	public final void setLoading(boolean value) {
		loading.postValue(value);
	}

	/**
	 * The save's progress, kept apart from loading, which the screen shows as its leave dialog.
	 */
	public final void showProgress(boolean value) {
		super.setLoading(value);
	}

	/**
	 * DeviceSaveCompletion sets this to true after a save when completeSetup was false.
	 */
	public final void setSetupRunning(boolean value) {
		setupRunning.postValue(value);
	}

	/**
	 * value must be non-null. The detected name overwrites the input through postValue, so it
	 * lands asynchronously. The warning is raised only when security is exactly "no"
	 * (case-sensitive) and is never reset to false here.
	 */
	public final void setDetectedDevice(DeviceAdded value) {
		detectedDevice = value;
		deviceNameInput.postValue(value.getName());
		String security = value.getSecurity();
		if (Intrinsics.areEqual("no", security)) {
			securityWarning.postValue(true);
		}

	}

	/**
	 * Example: rooms Kitchen (id "5") and Bedroom (id "3") become [("0", No Room), ("3", Bedroom),
	 * ("5", Kitchen)].
	 */
	private void loadRooms() {
		safeSubscribe(roomRepository.getRooms(), rooms -> {
			List<StringPair> merged = mergeRooms(rooms);
			// merged always contains the No Room entry, so this branch always runs and the old
			// entries are cleared before the refill.
			if (merged.size() != 0) {
				ArrayList<StringPair> stringPairs = this.roomList.getValue();
				if (stringPairs != null) {
					stringPairs.clear();
				}
			}

			ArrayList<StringPair> stringPairs = this.roomList.getValue();
			if (stringPairs != null) {
				stringPairs.addAll(merged);
				// The same list instance is set again so that observers hear about the new
				// contents.
				roomList.setValue(stringPairs);
			}

			return Unit.INSTANCE;
		}, throwable -> {
			// On failure the list is replaced by a new one holding only No Room, which discards
			// any earlier rooms.
			roomList.setValue(CollectionsKt.arrayListOf(new StringPair[]{defaultRoom()}));
			timber.log.Timber.e(throwable, "Failed to load rooms");
			return Unit.INSTANCE;
		});
	}

	private List<StringPair> mergeRooms(List<? extends Room> newRooms) {
		List<StringPair> merged = CollectionsKt.listOf(defaultRoom());
		List<? extends Room> sorted = CollectionsKt.sortedWith(newRooms, new SetupDeviceRoomComparator<>());
		// The sorted list's size is used as the initial capacity; 10 applies only to inputs that
		// are not collections.
		List<StringPair> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));

		for (Room room : sorted) {
			mapped.add(new StringPair(room.id, room.name));
		}

		return CollectionsKt.plus(merged, mapped);
	}

	private StringPair defaultRoom() {
		// The id "0" matches the fallback room id that saveDevice sends when no room is selected.
		return new StringPair("0", getAppString(R.string.ui7_no_room));
	}
}
