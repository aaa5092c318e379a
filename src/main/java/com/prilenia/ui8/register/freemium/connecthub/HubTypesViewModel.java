/*
 * Backs the connect-hub screen. It holds the hub type list, the toolbar title and enabled state,
 * and two one-shot events. refreshHubTypes rebuilds the list from the hardware options and
 * publishes it; until then the list LiveData holds an empty list. Selecting an entry publishes its
 * name through selectedHubName, and attachView posts a connect-hub click event. The diff callback
 * is exposed here for the list adapter.
 */
package com.prilenia.ui8.register.freemium.connecthub;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.utils.ControllerModels;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HubTypesViewModel extends DoorbellViewModel implements ToolbarHost {

	private final DiffUtil.ItemCallback<HubType> hubTypeDiffCallback;
	private final MutableLiveData<List<HubType>> hubTypesLiveData;
	private final SingleLiveEvent<Boolean> connectHubClicked;
	private final SingleLiveEvent<String> selectedHubName;
	private final MutableLiveData<CharSequence> titleLiveData;
	private final MutableLiveData<Boolean> buttonVisibility;

	public HubTypesViewModel(Application application) {
		super(application);
		this.hubTypeDiffCallback = new HubTypeDiffCallback();
		// Starts with an empty list rather than null, so observers can render before
		// refreshHubTypes runs.
		this.hubTypesLiveData = new MutableLiveData<>(CollectionsKt.emptyList());
		this.connectHubClicked = new SingleLiveEvent<>();
		this.selectedHubName = new SingleLiveEvent<>();
		// The title starts as the connect-your-hub string, read when the view model is created.
		this.titleLiveData = new MutableLiveData<>(this.getAppString(R.string.ui8_connect_your_hub));
		this.buttonVisibility = new MutableLiveData<>();
		// The enabled flag starts true, and nothing in this class changes it.
		this.buttonVisibility.setValue(true);
	}

	// Builds one item per hardware option, using the option's position as its type id
	private final List<HubType> loadHubTypes() {
		ControllerModels.HardwareOption[] hardwareOptions = ControllerModels.getHardwareOptions();
		ArrayList<HubType> hubTypes = new ArrayList<>();
		int index = 0;
		for (ControllerModels.HardwareOption option : hardwareOptions) {
			// Names are resolved at load time, and ids follow array order: with three options the
			// ids are 0, 1 and 2, and only the first is default.
			hubTypes.add(new HubType(index, this.getAppString(option.getNameRes()), option.getIconRes()));
			index++;
		}
		return hubTypes;
	}

	private final void publishHubTypes() {
		// Each call builds new HubType objects, so observers receive a fresh list even when
		// nothing changed.
		this.hubTypesLiveData.setValue(this.loadHubTypes());
	}

	@Override
	public MutableLiveData<CharSequence> getTitle() {
		return this.titleLiveData;
	}

	public final SingleLiveEvent<String> getSelectedHubName() {
		return this.selectedHubName;
	}

	public final DiffUtil.ItemCallback<HubType> getHubTypeDiffCallback() {
		return this.hubTypeDiffCallback;
	}

	public final MutableLiveData<List<HubType>> getHubTypesLiveData() {
		return this.hubTypesLiveData;
	}

	public final void refreshHubTypes() {
		this.publishHubTypes();
	}

	public final SingleLiveEvent<Boolean> getConnectHubClicked() {
		return this.connectHubClicked;
	}

	public final void onHubTypeSelected(HubType itemViewData) {
		Intrinsics.checkNotNullParameter(itemViewData, "itemViewData");
		// Only the name is published, so listeners cannot tell apart two entries that share a
		// name.
		this.selectedHubName.setValue(itemViewData.getTypeName());
	}

	@Override
	public void attachView(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		// postValue may be called off the main thread; the value is delivered to observers later.
		// The view is checked for null but otherwise unused.
		this.connectHubClicked.postValue(true);
	}

	@Override
	public MutableLiveData<Boolean> getEnabled() {
		// Backs the ToolbarHost enabled state with the flag set to true in the constructor.
		return this.buttonVisibility;
	}
}
