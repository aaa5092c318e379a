/*
 * Builds the list of controller types that can be added, filtered by the current search term, and
 * exposes it as LiveData together with the title, the selection and the enabled state.
 * onSearchChanged stores the term, shows it as the title and rebuilds the list.
 * buildControllerTypes picks model names from ControllerModels, wraps each in a ControllerWifi and
 * turns them into indexed ControllerTypesViewData rows. The adapter's diff callback comes from
 * here, and a tapped row is reported through onControllerTypeSelected as its type name.
 */
package com.prilenia.ui8.register.freemium.connecthub.addcontroller;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.utils.ControllerModels;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ControllerTypesViewModel extends DoorbellViewModel implements ToolbarHost {
    private final DiffUtil.ItemCallback<ControllerTypesViewData> diffCallback;
    /**
     * Starts as an empty list and is refilled only from onSearchChanged, so nothing shows until a
     * search term arrives.
     */
    private final MutableLiveData<List<ControllerTypesViewData>> controllerTypes;
    private final SingleLiveEvent<Boolean> clickEvent;
    private final SingleLiveEvent<String> selectedTypeName;
    private final MutableLiveData<Boolean> visible;
    private String platformFilter;
    private final MutableLiveData<CharSequence> title;

    public ControllerTypesViewModel(Application application) {
        super(application);
        this.diffCallback = new ControllerTypesDiffCallback();
        this.controllerTypes = new MutableLiveData<>(CollectionsKt.emptyList());
        this.clickEvent = new SingleLiveEvent<>();
        this.selectedTypeName = new SingleLiveEvent<>();
        this.platformFilter = "";
        this.title = new MutableLiveData<>();
        this.visible = new MutableLiveData<>();
        this.visible.setValue(true);
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return title;
    }

    public final MutableLiveData<List<ControllerTypesViewData>> getControllerTypes() {
        return this.controllerTypes;
    }

    public final SingleLiveEvent<String> getSelectedTypeName() {
        return this.selectedTypeName;
    }

    public final DiffUtil.ItemCallback<ControllerTypesViewData> getDiffCallback() {
        return this.diffCallback;
    }

    public final void onSearchChanged(String term) {
        getTitle().setValue(term);
        // The term is used as is: null makes buildControllerTypes skip every name and return an
        // empty list.
        this.platformFilter = term;
        this.refreshItems();
    }

    public final SingleLiveEvent<Boolean> getTapEvent() {
        return this.clickEvent;
    }

    public final void onControllerTypeSelected(ControllerTypesViewData itemViewData) {
        Intrinsics.checkNotNullParameter(itemViewData, "itemViewData");
        // Only the type name is published, not the controller or the position.
        this.selectedTypeName.setValue(itemViewData.getControllerTypeName());
    }

    private final void refreshItems() {
        this.controllerTypes.setValue(this.buildControllerTypes());
    }

    private final List<ControllerTypesViewData> buildControllerTypes() {
        int itemIndex = 0;
        final List<ControllerTypesViewData> controllerTypeList = new ArrayList<>();
        final List<ControllerWifi> filteredControllerTypes = new ArrayList<>();

        for (String platform : ControllerModels.getControllerTypeNames()) {
            if (this.platformFilter != null) {
                // An Ezlo filter lists the Atom and PlugHub models, any other filter the Sercomm models.
                if (StringsKt.contains(this.platformFilter, "Ezlo", true)) {
                    // For example, the filter "my ezlo" keeps a name containing "atom", because
                    // both checks ignore case, and drops a name that contains only "Sercomm".
                    if (StringsKt.contains(platform, "Atom", true) || StringsKt.contains(platform, "PlugHub", true)) {
                        addControllerWifi(platform, (ArrayList<ControllerWifi>) filteredControllerTypes);
                    }
                } else if (StringsKt.contains(platform, "Sercomm", true)) {
                    addControllerWifi(platform, (ArrayList<ControllerWifi>) filteredControllerTypes);
                }
            }
        }

        // Converts the kept entries in filter order. itemIndex counts up from 0, so the first row
        // is the one flagged isFirstItem.
        for (ControllerWifi controllerWifi : filteredControllerTypes) {
            // Name and image are looked up from the platform plus the device and subtype fields of
            // the new ControllerWifi, which addControllerWifi does not assign.
            final String controllerTypeName = ControllerModels.getControllerName(HomeAutomationApplication.Companion.getAppContext(), controllerWifi.platform, controllerWifi.pK_Device, controllerWifi.pK_DeviceSubType);
            final int controllerTypeImage = ControllerModels.getControllerImage(controllerWifi.platform, controllerWifi.pK_Device, controllerWifi.pK_DeviceSubType);
            controllerTypeList.add(new ControllerTypesViewData(itemIndex++, controllerWifi,
                    controllerTypeName, controllerTypeImage));
        }

        return controllerTypeList;
    }

    /**
     * Wraps a model name in a fresh ControllerWifi, assigns only its platform field and appends
     * it.
     */
    private void addControllerWifi(final String platform, final ArrayList<ControllerWifi> filteredControllerTypes) {
        final ControllerWifi controllerWifi = new ControllerWifi();
        controllerWifi.platform = platform;
        filteredControllerTypes.add(controllerWifi);
    }

    @Override
    public void attachView(View v) {
        // Uses postValue rather than setValue, so attachView may be called off the main thread;
        // the value arrives on the main thread later.
        this.clickEvent.postValue(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        // Set to true in the constructor and never changed in this class.
        return this.visible;
    }
}
