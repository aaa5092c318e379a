/*
 * Backs the screen that adds or edits one timed device action in a scene. bindDeviceActionData
 * publishes the device and room names, remembers the scene's other actions and the action being
 * edited, and loads the device's controls into a list of ListItemComponents through an Rx Single.
 * The DelayPicker callback keeps delaySeconds current. saveAction walks the same item list through
 * collectSelectedActions and getActionsForDevice, then checks voice-assistant arguments, services
 * and duplicates, and either shows an error or emits the old and new actions through
 * saveResultSubject. bindDeviceActionData must run before saveAction, because the duplicate check
 * reads the list it sets.
 */
package com.prilenia.uipro.scenes.editor.action.device;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneActionListBuilder;
import com.prilenia.devices.updates.DeviceActionsUpdater;
import com.prilenia.devices.updates.SceneActionComponent;
import com.prilenia.devices.updates.ThermostatActions;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceCustomControlComponent;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.uipro.scenes.details.data.DeviceActionData;
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SceneDeviceActionViewModel extends DoorbellViewModel implements DelayPicker.DelayListener {
    private final MutableLiveData<String> deviceName;
    private final MutableLiveData<String> roomName;
    /**
     * Item list observed by the screen; it stays null until bindDeviceActionData posts the loaded
     * items, and loadDeviceItems does nothing while it is null.
     */
    private final MutableLiveData<List<ListItemComponent>> deviceItemComponents;
    /**
     * Fires once per passing save with the pair (edited action, new action); the first element is
     * null when a new action is being added.
     */
    private final SingleLiveEvent<Pair<HttpSceneAction, HttpSceneAction>> saveResultSubject;
    private final SceneActionComponent deviceActionSceneManager;
    /**
     * Builds the displayed rows from the scene manager it wraps; collectSelectedActions reads its
     * items again at save time.
     */
    private final SceneActionListBuilder deviceActionItemsManager;
    /**
     * Total delay in seconds; it is 0 until set from an edited action or by onDelayChanged.
     */
    private int delaySeconds;
    /**
     * Null unless bindDeviceActionData received an existing action to edit.
     */
    private HttpSceneAction editingAction;
    /**
     * Mutable copy of the scene's other actions, used by the duplicate check; it stays null until
     * bindDeviceActionData runs.
     */
    private List<HttpSceneAction> existingSceneActions;


    public SceneDeviceActionViewModel(Application application) {
        super(application);
        deviceName = new MutableLiveData<>();
        roomName = new MutableLiveData<>();
        deviceItemComponents = new MutableLiveData<>();
        saveResultSubject = new SingleLiveEvent<>();
        deviceActionSceneManager = new SceneActionComponent(getAppContext());
        // Created after the scene manager because the list builder takes that manager as its
        // source.
        deviceActionItemsManager = new SceneActionListBuilder(getAppContext(), deviceActionSceneManager);
    }

    // Keeps only actions that have at least one argument with a real value (not empty and not "-1").
    private final Map<String, HttpActionData> collectDeviceActions(DeviceComponentManager deviceComponentManager) {
        Map<String, HttpActionData> deviceActions;
        Map<String, HttpActionData> actions = deviceComponentManager.getActions();
        if (actions != null) {
            // LinkedHashMap keeps the device's action order in the result.
            deviceActions = new LinkedHashMap<>();
            for (Map.Entry<String, HttpActionData> entry : actions.entrySet()) {
                List<ActionParam> arguments = entry.getValue().getArguments();
                boolean hasDefined = false;
                // Actions with a null or empty argument list are dropped.
                if (arguments != null) {
                    boolean hasNonEmted = false;
                    for (ActionParam actionParam : arguments) {
                        // Example: values "-1", "" and "20" stop the loop at "20" with the flag
                        // true, while values "-1" and "" alone leave it false and the action is
                        // dropped.
                        hasNonEmted = !Intrinsics.areEqual(actionParam.value, "-1") && !TextUtils.isEmpty(actionParam.value) ? true : false;
                        if (hasNonEmted) {
                            break;
                        }
                    }
                    hasDefined = hasNonEmted;
                }
                if (hasDefined) {
                    deviceActions.put(entry.getKey(), entry.getValue());
                }
            }
        } else {
            // With no actions map the result is an empty map, and the thermostat steps below still
            // run on it.
            deviceActions = new HashMap<>();
        }
        // For devices with this service the thermostat helpers run on the collected map, and
        // mergeActions is given a fresh copy of it.
        if (DeviceStatusFormatter.hasWwnService(deviceComponentManager.getDevice().getDevice())) {
            ThermostatActions.mergeActions(deviceComponentManager, new HashMap<>(deviceActions));
            // Redundant actions are pruned only when at least two actions remain.
            if (deviceActions.size() > 1) {
                ThermostatActions.removeRedundantActions(deviceActions, null);
            }
        }
        return deviceActions;
    }

    /**
     * Only voice-assistant actions are checked: a list with none passes, and otherwise every one
     * must carry a non-empty first argument. Example: voi_alexa with "lights on" followed by
     * voi_google with "" stops at the second and returns false.
     */
    private final boolean hasValidActions(List<HttpActionData> list) {
        List<HttpActionData> filteredActions = new ArrayList<>();
        for (HttpActionData httpActionData : list) {
            if (isVoiceAssistantAction(httpActionData)) {
                filteredActions.add(httpActionData);
            }
        }
        if (filteredActions.isEmpty()) {
            return true;
        } else {
            boolean result = true;
            for (HttpActionData httpActionData : filteredActions) {
                result = isValidVoiceAction(httpActionData);
                if (!result) {
                    return result;
                }
            }
            return result;
        }
    }

    /**
     * Reports a clash when an existing action has exactly the same delay and shares a device and
     * service with the new actions. When editing, actions at the edited delay were already removed
     * by bindDeviceActionData.
     */
    private final boolean isDuplicateAction(int delaySeconds, List<HttpActionData> list) {
        List<HttpSceneAction> existingSceneActions = this.existingSceneActions;
        for (HttpSceneAction sceneAction : existingSceneActions) {
            if (sceneAction.getDelay() == delaySeconds && matchesDevices(sceneAction.getActions(), list)) {
                return true;
            }
        }

        return false;
    }

    // True when any of the new actions targets the same device and service as an existing one.
    private final boolean matchesDevices(List<HttpActionData> list, List<HttpActionData> newActions) {
        for (HttpActionData newItem : newActions) {
            // Existing actions without an action list never match.
            if (list != null) {
                for (HttpActionData existItem : list) {
                    boolean hasDeviceId = Intrinsics.areEqual(existItem.getDeviceId(), newItem.getDeviceId());
                    boolean hasServieId = Intrinsics.areEqual(existItem.getService(), newItem.getService());
                    if (hasDeviceId && hasServieId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gathers the actions to save from the current rows, reading only section, action-label and
     * voice-assistant rows that have a payload. An ArrayList payload holds child rows whose own
     * payloads may be DeviceComponentManagers, while a DeviceComponentManager payload is read
     * directly. Actions keep row order and are not de-duplicated across devices.
     */
    private final List<HttpActionData> collectSelectedActions() {
        List<HttpActionData> actions = new ArrayList<>();

        Iterable listItemComponents = deviceActionItemsManager.getItems();
        List<ListItemComponent> filteredItems = new ArrayList<>();
        for (Object item : listItemComponents) {
            ListItemComponent itemComponent = (ListItemComponent) item;
            if ((itemComponent.getItemType() == ListItemType.ITEM_DEVICE_TYPE_SECTION
                    || itemComponent.getItemType() == ListItemType.ITEM_SCENE_ACTION_LABEL
                    || itemComponent.getItemType() == ListItemType.ITEM_SCENE_VOICE_ASSISTANT)
                    && itemComponent.getPayload() != null) {
                filteredItems.add(itemComponent);
            }
        }

        for (ListItemComponent itemComponent : filteredItems) {
            Object payload = itemComponent.getPayload();
            if (payload instanceof ArrayList) {
                List<ListItemComponent> subItems = new ArrayList<>();
                for (Object subItem : (Iterable) payload) {
                    if (subItem instanceof ListItemComponent) {
                        subItems.add((ListItemComponent) subItem);
                    }
                }

                List<Object> payloads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subItems, 10));
                for (ListItemComponent subItem : subItems) {
                    payloads.add(subItem.getPayload());
                }

                List<DeviceComponentManager> deviceManagers = new ArrayList<>();
                for (Object subPayload : payloads) {
                    if (subPayload instanceof DeviceComponentManager) {
                        deviceManagers.add((DeviceComponentManager) subPayload);
                    }
                }

                for (DeviceComponentManager deviceManager : deviceManagers) {
                    actions.addAll(getActionsForDevice(deviceManager));
                }
                // Skips the direct-payload check, which an ArrayList payload cannot pass anyway.
                continue;
            }
            if (payload instanceof DeviceComponentManager) {
                actions.addAll(getActionsForDevice((DeviceComponentManager) payload));
            }
        }

        return actions;
    }

    // True when no action in the list has the same action, service and arguments as the given one.
    private final boolean isSameAction(List<HttpActionData> list, HttpActionData data) {
        if (list.isEmpty()) return true;

        for (HttpActionData element : list) {
            // Names are compared ignoring case. A null data matches only entries whose action,
            // service and arguments are all null.
            if (StringsKt.equals(element.getAction(), data != null ? data.getAction() : null, true)
                    && StringsKt.equals(element.getService(), data != null ? data.getService() : null, true)
                    && Intrinsics.areEqual(element.getArguments(), data != null ? data.getArguments() : null)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds one device's actions from its controls, adding each action only if no action with the
     * same name, service and arguments is already in the list. It then appends the device's own
     * action map in the same way.
     */
    private final List<HttpActionData> getActionsForDevice(DeviceComponentManager deviceTypeComponent) {
        List<HttpActionData> list = new ArrayList<>();

        Iterable controls = deviceTypeComponent.getControlComponents();
        for (DeviceControlComponent controlComponent : (Iterable<DeviceControlComponent>) controls) {
            if (controlComponent instanceof DeviceCustomControlComponent) {
                // A thermostat control ends the walk at once: the result is only the filtered map
                // from collectDeviceActions, dropping actions gathered from earlier controls and
                // skipping the action map below.
                if (controlComponent instanceof DeviceThermostatComponent) {
                    Map<String, HttpActionData> wwSubDevicesActions = this.collectDeviceActions(deviceTypeComponent);
                    List<HttpActionData> result = new ArrayList<>(wwSubDevicesActions.size());
                    for (Map.Entry<String, HttpActionData> wwEntry : wwSubDevicesActions.entrySet()) {
                        result.add(wwEntry.getValue());
                    }
                    return result;
                }

                Iterable subControls = ((DeviceCustomControlComponent) controlComponent).getChildren();
                for (DeviceControlComponent deviceControl : (Iterable<DeviceControlComponent>) subControls) {
                    // A child button is included only once it is updated; any other child control
                    // is included whenever its action is new to the list.
                    if (this.isSameAction(list, deviceControl.getActionData())
                            && (deviceControl.isUpdated() || !(deviceControl instanceof DeviceButtonComponent))) {
                        list.add(deviceControl.getActionData());
                    }
                }
                continue;
            }
            if (this.isSameAction(list, controlComponent.getActionData())) {
                list.add(controlComponent.getActionData());
            }
        }

        HashMap<String, HttpActionData> actions = deviceTypeComponent.getActions();
        if (actions != null) {
            Collection<HttpActionData> values = actions.values();
            if (values != null) {
                // Map values are tested only against the control-derived list and are added
                // afterwards, so two equal values in the map are both kept.
                List<HttpActionData> newActions = new ArrayList<>();
                for (HttpActionData action : values) {
                    if (this.isSameAction(list, action)) {
                        newActions.add(action);
                    }
                }
                for (HttpActionData action : newActions) {
                    list.add(action);
                }
            }
        }

        return list;
    }

    // True when some device in the list has no action with a service set.
    private final boolean hasDeviceWithoutService(List<HttpActionData> list) {
        Map<String, List<HttpActionData>> actionsByDevice = new LinkedHashMap<>();
        for (HttpActionData action : list) {
            String key = action.getDeviceId();
            List<HttpActionData> deviceActions = actionsByDevice.get(key);
            if (deviceActions == null) {
                deviceActions = new ArrayList<>();
                actionsByDevice.put(key, deviceActions);
            }
            deviceActions.add(action);
        }

        for (List<HttpActionData> deviceActions : actionsByDevice.values()) {
            int serviceCount = 0;
            for (HttpActionData action : deviceActions) {
                CharSequence service = action.getService();
                if (service != null && service.length() != 0) {
                    // count overflow guard
                    if (++serviceCount < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            if (serviceCount == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * False for a null parameter or a null or empty value; unlike collectDeviceActions, "-1"
     * counts as a value here.
     */
    private final boolean hasNonEmptyValue(ActionParam param) {
        if (param != null) {
            CharSequence value = param.value;
            if (value != null && value.length() > 0) {
                return true;
            }
        }

        return false;
    }

    private final boolean isValidVoiceAction(HttpActionData data) {
        if (isVoiceAssistantAction(data)) {
            List<ActionParam> arguments = data.getArguments();
            // Only the first argument is inspected, and a null or empty argument list gives false.
            if (hasNonEmptyValue(arguments != null ? CollectionsKt.firstOrNull(arguments) : null)) {
                return true;
            }
        }

        return false;
    }

    private final boolean isVoiceAssistantAction(HttpActionData data) {
        // The comparison ignores case, so "VOI_ALEXA" also counts; data itself must be non-null.
        return StringsKt.equals(data.getAction(), "voi_alexa", true) || StringsKt.equals(data.getAction(), "voi_google", true);
    }


    /**
     * Lets DeviceActionsUpdater adjust the already loaded rows for new device data, then
     * re-publishes them through the callback. Before the first item load finishes it returns
     * without doing anything.
     */
    public final void loadDeviceItems(DeviceWithStaticData deviceWithStaticData) {
        List<ListItemComponent> deviceItemList = this.deviceItemComponents.getValue();
        if (deviceItemList == null) return;
        DeviceActionsUpdater.INSTANCE.updateDeviceActions(deviceWithStaticData, deviceItemList, new rx.functions.Action0() {
            @Override
            public final void call() {
                refreshDeviceItems();
            }
        });
    }

    public final void refreshDeviceItems() {
        MutableLiveData<List<ListItemComponent>> items = this.deviceItemComponents;
        // Setting the same list again makes LiveData notify observers, so changes made inside the
        // rows get redrawn; setValue must be called on the main thread.
        items.setValue(items.getValue());
    }

    @Override
    public void onDelayChanged(int hours, int minutes, int seconds) {
        // Example: 1 hour, 2 minutes and 3 seconds give 3600 + 120 + 3 = 3723.
        this.delaySeconds = hours * 3600 + minutes * 60 + seconds;
    }

    public final SingleLiveEvent<Pair<HttpSceneAction, HttpSceneAction>> getSaveResultSubject() {
        return this.saveResultSubject;
    }

    public final MutableLiveData<List<ListItemComponent>> getDeviceItemsLiveData() {
        return this.deviceItemComponents;
    }

    public final MutableLiveData<String> getDeviceNameLiveData() {
        return this.deviceName;
    }

    public final MutableLiveData<String> getRoomNameLiveData() {
        return this.roomName;
    }


    public final void bindDeviceActionData(DeviceActionData deviceActionData) {
        // Copied into a mutable list so entries can be removed below without touching the passed
        // array.
        this.existingSceneActions = ArraysKt.toMutableList(deviceActionData.getExistingActions());
        HttpSceneAction sceneAction = deviceActionData.getSceneAction();
        if (sceneAction != null) {
            // The field is set before removeAll because the predicate reads it.
            this.delaySeconds = sceneAction.getDelay();
            this.editingAction = sceneAction;
            List<HttpSceneAction> existingSceneActions = this.existingSceneActions;
            // Drops the existing actions that share the edited action's delay.
            final class EditAction extends Lambda implements Function1 {
                public final boolean invoke(HttpSceneAction action) {
                    return action.getDelay() == delaySeconds;
                }

                @Override
                public Object invoke(Object p1) {
                    return this.invoke((HttpSceneAction) p1);
                }

                EditAction() {
                    super(1);
                }
            }
            // As a result, saving again at the edited delay is never reported as a duplicate.
            CollectionsKt.removeAll(existingSceneActions, new EditAction());
        }

        // postValue may be called from any thread, and the value reaches observers on the main
        // thread.
        this.deviceName.postValue(deviceActionData.getDevice().getDevice().name);
        MutableLiveData<String> roomNameLiveData = this.roomName;
        Room room = deviceActionData.getDevice().getRoom();
        String name;
        // A missing room, or a room without a name, falls back to the localized no-room label.
        if (room == null || (name = room.name) == null) {
            name = getAppString(R.string.general_ucase_no_room);
        }
        roomNameLiveData.postValue(name);

        // Limits the scene manager to this one device and seeds it with the edited action, which
        // is null for a new action.
        this.deviceActionSceneManager.setDeviceIds(SetsKt.setOf(new String[]{deviceActionData.getDevice().getDevice().id}));
        this.deviceActionSceneManager.setSceneAction(deviceActionData.getSceneAction());
        Single deviceActionItems = Single.fromCallable(new Callable<List<? extends ListItemComponent>>() {
            @Override
            public final List<ListItemComponent> call() {
                // The manager is reloaded before the list is rebuilt, and category rows are then
                // dropped from what the screen shows.
                deviceActionSceneManager.reload();
                deviceActionItemsManager.rebuild();
                Iterable listItemComponents = deviceActionItemsManager.getItems();
                List<ListItemComponent> filteredItems = new ArrayList<>();
                for (Object element : listItemComponents) {
                    ListItemComponent it = (ListItemComponent) element;
                    if (it.getItemType() != ListItemType.ITEM_DEVICE_CATEGORY) {
                        filteredItems.add(it);
                    }
                }

                return filteredItems;
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Loading starts when the Single is subscribed, not when it is created.
                setLoading(true);
            }
        });
        final class ItemsLoadedCallback extends Lambda implements Function1 {
            public final void invoke(List<ListItemComponent> it) {
                // Both the success path and the error path clear the loading flag set on
                // subscribe.
                setLoading(false);
                getDeviceItemsLiveData().postValue(it);
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke((List<ListItemComponent>) p1);
                return Unit.INSTANCE;
            }

            ItemsLoadedCallback() {
                super(1);
            }
        }
        final class ItemsLoadErrorCallback extends Lambda implements Function1 {
            public final void invoke(Throwable it) {
                setLoading(false);
                // On failure the item list is left unchanged and a generic error message is shown.
                showMessage(R.string.kUnexpectedErrorHappend);
                it.printStackTrace();
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke((Throwable) p1);
                return Unit.INSTANCE;
            }

            ItemsLoadErrorCallback() {
                super(1);
            }
        }

        // Nothing in the chain runs until this subscription, and the threading comes from
        // applyDefaultSchedulersSingle.
        safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(deviceActionItems), new ItemsLoadedCallback(), new ItemsLoadErrorCallback());
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: voice arguments first, then
     * a device without a service, then a clash at the same delay. The pair is emitted only when
     * all three pass, and it uses setValue, so this must run on the main thread.
     */
    public final void saveAction() {
        List<HttpActionData> selectedActions = this.collectSelectedActions();
        // The new action is built before validation and is thrown away if any check fails.
        HttpSceneAction sceneAction = new HttpSceneAction(this.delaySeconds, selectedActions);
        if (!this.hasValidActions(selectedActions)) {
            this.showMessage(R.string.ui8_error_empty_command);
        } else if (this.hasDeviceWithoutService(selectedActions)) {
            this.showMessage(R.string.ui7_scenes_select_at_least_a_device_for_action);
        } else if (this.isDuplicateAction(this.delaySeconds, selectedActions)) {
            this.showMessage(R.string.ui7_scenes_action_already_exists);
        } else {
            this.saveResultSubject.setValue(new Pair<>(this.editingAction, sceneAction));
        }
    }

}
