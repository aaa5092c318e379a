/*
 * Backs the step where the user names a secondary device and picks its room. The name starts as a
 * default string until startSetup replaces it with the detected name and fetches rooms from
 * RoomRepository. Those rooms fill the rooms list as a "No Room" entry followed by the rooms
 * sorted by name. attachView fires startEvent, and setLoading drives progressVisible; the screen
 * reads all of these through the getters.
 */
package com.prilenia.uipro.learningmode.secondarydevicesetup;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.model.StringPair;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * ViewModel leading the secondary device name/room assignment step.
 */
public final class DeviceSetupViewModel extends DoorbellViewModel implements ToolbarHost {
	private final MutableLiveData<CharSequence> title = new MutableLiveData<CharSequence>(getAppString(R.string.ui8_device_set_up));
	private final MutableLiveData<Boolean> nextEnabled = new MutableLiveData<>(true);
	private final SingleLiveEvent<Boolean> startEvent = new SingleLiveEvent<>();
	private final MutableLiveData<String> deviceName = new MutableLiveData<>(getAppString(R.string.ui8_secondary_controller));
	private final MutableLiveData<String> selectedRoomId = new MutableLiveData<>();
	private final MutableLiveData<String> selectedRoomName = new MutableLiveData<>();
	/**
	 * rooms starts with only the "No Room" pair, so the picker has one entry before loading
	 * finishes and after a load failure.
	 */
	private final MutableLiveData<ArrayList<StringPair>> rooms = new MutableLiveData<>(CollectionsKt.arrayListOf(new StringPair[]{defaultRoom()}));
	/**
	 * After each successful room load this is reset to 0, which is the "No Room" slot.
	 */
	private final ObservableField<Integer> roomIndex = new ObservableField<>(0);
	private final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
	private final RoomRepository roomRepository;

	public DeviceSetupViewModel(Application application, RoomRepository roomRepository) {
		super(application);
		this.roomRepository = roomRepository;
	}

	@Override
	public void attachView(View v) {
		// postValue delivers the start signal later on the main thread rather than during this
		// call.
		startEvent.postValue(true);
	}

	public void showLoading() {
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

	public LiveData<Boolean> getStartEvent() {
		return startEvent;
	}

	public MutableLiveData<String> getDeviceName() {
		return deviceName;
	}

	public MutableLiveData<ArrayList<StringPair>> getRooms() {
		return rooms;
	}

	public LiveData<Boolean> getProgressVisible() {
		return progressVisible;
	}

	public ObservableField<Integer> getRoomIndex() {
		return roomIndex;
	}

	/**
	 * Initializes the step using the name detected from the new secondary device.
	 */
	public void startSetup(String detectedDeviceName) {
		// postValue applies the name asynchronously, so reading deviceName right after this call
		// can still return the previous default.
		deviceName.postValue(detectedDeviceName);
		loadRooms();
	}

	/**
	 * Updates the currently selected room identifier and label.
	 */
	public void setSelectedRoom(String roomId, String roomName) {
		selectedRoomId.setValue(roomId);
		selectedRoomName.setValue(roomName);
	}

	/**
	 * Loads rooms for room assignment and keeps "No Room" as fallback.
	 */
	private void loadRooms() {
		// Example: rooms Kitchen (id "5") and Bedroom (id "3") become [("0", No Room), ("3",
		// Bedroom), ("5", Kitchen)].
		safeSubscribe(roomRepository.getRooms(), rooms -> {
			List<StringPair> merged = mergeRooms(rooms);
			// merged always holds at least the No Room entry, so this check always passes and the
			// old entries are cleared before the refill.
			if (merged.size() != 0) {
				ArrayList<StringPair> stringPairs = this.rooms.getValue();
				if (stringPairs != null) {
					stringPairs.clear();
				}
			}

			ArrayList<StringPair> stringPairs = this.rooms.getValue();
			if (stringPairs != null) {
				stringPairs.addAll(merged);
				// The same list instance is refilled and then set again, so that observers are
				// notified of the new contents.
				this.rooms.setValue(stringPairs);
			}
			getRoomIndex().set(0);

			return Unit.INSTANCE;
		}, throwable -> {
			// On failure the list is replaced by a fresh one holding only No Room, which drops any
			// rooms loaded earlier.
			rooms.setValue(CollectionsKt.arrayListOf(new StringPair[]{defaultRoom()}));
			timber.log.Timber.e(throwable, "Failed to load rooms");
			return Unit.INSTANCE;
		});
	}

	/**
	 * Sorts rooms by name and prepends the special "No Room" entry.
	 */
	private List<StringPair> mergeRooms(List<? extends Room> newRooms) {
		List<StringPair> merged = CollectionsKt.listOf(defaultRoom());
		// sortedWith returns a new sorted list and leaves the repository's list in its original
		// order.
		List<? extends Room> sorted = CollectionsKt.sortedWith(newRooms, new RoomNameComparator<>());
		// The initial capacity is taken from the size of the sorted list; the 10 only applies to
		// inputs that are not collections.
		List<StringPair> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
		for (Room room : sorted) {
			mapped.add(new StringPair(room.id, room.name));
		}

		return CollectionsKt.plus(merged, mapped);
	}

	private StringPair defaultRoom() {
		// The id "0" marks the no-room choice, and each call builds a new pair from the current
		// string resource.
		return new StringPair("0", getAppString(R.string.ui7_no_room));
	}

	@Override
	public void setLoading(boolean isLoading) {
		// This overrides the base loading behaviour so that progress is shown through
		// progressVisible; showLoading also ends here.
		progressVisible.postValue(isLoading);
	}
}
