/*
 * Backs the screen for adding or editing a scene action that sets the house mode.
 * loadHouseModeActionData must run first: it sets the starting mode, the delay and the action
 * under edit, keeps the other existing actions for the clash check, and posts the row list for the
 * adapter. The UI then changes the mode through setHouseMode and the delay through onDelayChanged.
 * addAction builds the new action from those values and either shows an "already exists" message
 * or posts the original and new action as a pair for the caller to apply.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.scene.validation.HouseModeUtils;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.prilenia.uipro.scenes.details.data.HouseModeActionData;
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SceneHouseModeActionViewModel extends DoorbellViewModel implements DelayPicker.DelayListener
{
    /**
     * Handed to the list adapter so both sides compare rows the same way.
     */
    private final DiffUtil.ItemCallback<SceneHouseModeViewData> diffCallback;
    private final MutableLiveData<List<SceneHouseModeViewData>> viewDataList;
    /**
     * First is the action being edited, null when a new one is being added; second is the action
     * to put in its place.
     */
    private final SingleLiveEvent<Pair<HttpSceneAction, HttpSceneAction>> actionChangedEvent;
    /**
     * Stays null unless the loaded data carried a scene action.
     */
    private HttpSceneAction originalAction;
    /**
     * Starts as HOME until loadHouseModeActionData replaces it.
     */
    private HouseMode.ModeType houseMode;
    /**
     * Delay in whole seconds; zero until loaded or picked.
     */
    private int delay;
    /**
     * The scene's other actions, searched for a clash in addAction.
     */
    private List<HttpSceneAction> actions;
    
    public SceneHouseModeActionViewModel(final Application application) {
        super(application);
        this.diffCallback = new HouseModeDiffCallback();
        this.viewDataList = new MutableLiveData<List<SceneHouseModeViewData>>();
        this.actionChangedEvent = new SingleLiveEvent<Pair<HttpSceneAction, HttpSceneAction>>();
        this.houseMode = HouseMode.ModeType.HOME;
        this.actions = new ArrayList<HttpSceneAction>();
    }
    
    private final HttpActionData buildHouseModeActionData(final HouseMode.ModeType newHouseMode) {
        // The single "Value" parameter carries the mode's numeric value as text; the
        // set-house-mode method name fills both name slots.
        return new HttpActionData("", HubScenesArgsMap.SET_HOUSE_MODE.getMethodName(), HubScenesArgsMap.SET_HOUSE_MODE.getMethodName(), CollectionsKt.listOf(new ActionParam("Value", String.valueOf(newHouseMode.value))));
    }
    
    private final List<SceneHouseModeViewData> createViewDataList(final HouseMode.ModeType houseMode) {
        // Only modes returned here get a row; the current mode is shown selected only if it is
        // among them.
        final Iterable selectableModes = HouseModeUtils.INSTANCE.getSelectableModes();
        // Presizes to the collection's size, or to 10 when the iterable has no known size.
        final ArrayList<SceneHouseModeViewData> viewDataList = new ArrayList<SceneHouseModeViewData>(CollectionsKt.collectionSizeOrDefault(selectableModes, 10));
        for (final HouseMode.ModeType selectableMode : (Iterable<HouseMode.ModeType>)selectableModes) {
            final int icon = ModeItemBuilder.getModeIcon(selectableMode);
            final int name = ModeItemBuilder.getModeLabelRes(selectableMode);
            viewDataList.add(new SceneHouseModeViewData(icon, name, selectableMode == houseMode, selectableMode));
        }
        return viewDataList;
    }
    
    @Override
    public void onDelayChanged(final int hours, final int minutes, final int seconds) {
        // Converts to seconds, so 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
        this.delay = hours * 3600 + minutes * 60 + seconds;
    }
    
    public final DiffUtil.ItemCallback<SceneHouseModeViewData> getDiffCallback() {
        return this.diffCallback;
    }
    
    public final MutableLiveData<List<SceneHouseModeViewData>> getViewDataList() {
        return this.viewDataList;
    }
    
    public final SingleLiveEvent<Pair<HttpSceneAction, HttpSceneAction>> getActionChangedEvent() {
        return this.actionChangedEvent;
    }
    
    public final void loadHouseModeActionData(final HouseModeActionData houseModeActionData) {
        this.houseMode = houseModeActionData.getSelectedHouseMode();
        final HttpSceneAction sceneAction = houseModeActionData.getSceneAction();
        if (sceneAction != null) {
            // Editing keeps the saved delay unless the picker changes it; a new action keeps the
            // current delay.
            this.delay = sceneAction.getDelay();
            this.originalAction = houseModeActionData.getSceneAction();
        }
        // The action being edited is excluded, so it is not taken as a duplicate of itself.
        CollectionsKt.removeAll(this.actions = kotlin.collections.ArraysKt.toMutableList(houseModeActionData.getExistingActions()), (Function1<HttpSceneAction, Boolean>)action -> Intrinsics.areEqual(action, sceneAction));
        // Rows are built after the mode is set so the loaded mode comes up selected.
        final List<SceneHouseModeViewData> list = this.createViewDataList(this.houseMode);
        // postValue lets this run off the main thread; observers receive the list on the main
        // thread.
        this.viewDataList.postValue(list);
    }
    
    public final void addAction() {
        final HttpActionData actionData = this.buildHouseModeActionData(this.houseMode);
        HttpSceneAction sameDelayAction = null;
        // Only the first action with a matching delay is examined; later actions at the same delay
        // are not checked.
        for (final HttpSceneAction action : this.actions) {
            if (action.getDelay() == this.delay) {
                sameDelayAction = action;
                break;
            }
        }
        // A house mode action at the same delay already uses this service
        boolean alreadyExists = false;
        if (sameDelayAction != null) {
            final List<HttpActionData> actionDataList = sameDelayAction.getActions();
            // An action with no data list counts as no clash.
            if (actionDataList != null) {
                for (final HttpActionData httpActionData : actionDataList) {
                    if (Intrinsics.areEqual(httpActionData.getService(), actionData.getService())) {
                        alreadyExists = true;
                        break;
                    }
                }
            }
        }
        if (alreadyExists) {
            this.showMessage(com.homeautomation.signature.R.string.ui7_scenes_action_already_exists);
        }
        else {
            // The new action holds just the one house-mode entry at the chosen delay.
            final HttpSceneAction newAction = new HttpSceneAction(this.delay, CollectionsKt.listOf(actionData));
            this.actionChangedEvent.postValue(new Pair<HttpSceneAction, HttpSceneAction>(this.originalAction, newAction));
        }
    }
    
    public final void setHouseMode(final HouseMode.ModeType newHouseMode) {
        this.houseMode = newHouseMode;
    }
}
