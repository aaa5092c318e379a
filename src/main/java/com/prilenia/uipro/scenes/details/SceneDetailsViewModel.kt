/*
 * Backs a scene editor screen. It keeps the scene's name, room, house modes, users, trigger
 * operator, device triggers, timers, trigger groups and delay-grouped actions in private fields,
 * and shows them to the view as LiveData state plus one-shot SingleLiveEvent requests that open
 * sub-editors. initialize takes one of three paths: it loads a global scene through GetGlobalScene
 * when isLocal is set, starts an empty scene when no data is given, or fills the state from the
 * given data. Each change to the trigger or action lists ends in updateTriggersState or
 * updateActionsState, which rebuild the list items; those items carry lambdas that call back into
 * the remove and select methods here. Editing an existing trigger, timer or group takes two calls:
 * a select call records its index, then the matching update call replaces the element at that
 * index.
 */
package com.prilenia.uipro.scenes.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.scene.validation.HouseModeUtils
import com.prilenia.scene.validation.SceneValidator
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.devices.updates.ActionDescriber
import com.prilenia.ui.wifi.connection.SceneInteractor
import com.prilenia.ui8.extensions.RxInteropKt.toV2Observable
import com.prilenia.uipro.scenes.details.data.Activations
import com.prilenia.uipro.scenes.details.data.ActionItem
import com.prilenia.uipro.scenes.details.data.ActionType
import com.prilenia.uipro.scenes.details.data.ActivationItem
import com.prilenia.uipro.scenes.details.data.DeviceActionData
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData
import com.prilenia.uipro.scenes.details.data.HouseModeActionData
import com.prilenia.uipro.scenes.details.data.SelectUsersData
import com.prilenia.uipro.scenes.details.data.TimerTriggerData
import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData
import com.prilenia.uipro.scenes.details.prompt.logic.LogicOperator
import com.prilenia.util2.ConnectionStateHolder
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNotNull
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap
import com.lordemex.data.service.mios.models.account.AccountUsersListItem
import com.lordemex.data.service.mios.models.cloud.scene.requests.GetGlobalSceneRequest
import com.lordemex.data.service.mios.models.controller.userdata.http.Room
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup
import com.lordemex.domain.repositories.base.DeviceRepository
import com.lordemex.domain.repositories.base.UnitRepository
import com.lordemex.domain.account.tasks.AccountUsersLoader
import com.lordemex.domain.usecase.restrictions.UserRestrictions
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase
import com.lordemex.domain.scene.cloud.GetGlobalScene
import com.lordemex.domain.scene.mapper.SceneMapper
import com.lordemex.domain.useCases.scene.models.HttpSceneData
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.applyDefaultSchedulersCompletable
import com.lordemex.domain.util.applyDefaultSchedulersSingle
import java.util.Calendar

class SceneDetailsViewModel(
    application: Application,
    private val deviceRepository: DeviceRepository,
    private val unitRepository: UnitRepository,
    private val sceneInteractor: SceneInteractor,
    private val getGlobalSceneUseCase: GetGlobalScene,
    private val getUserRestrictionsUseCase: UserRestrictionsUseCase
): DoorbellViewModel(application) {

    /**
     * onSaveClicked reads this; a null or empty value asks the view for a name through saveEvent
     * instead of saving.
     */
    val sceneName = MutableLiveData("")
    val roomName = MutableLiveData(getAppString(R.string.ui7_general_ucase_no_room))
    val selectedUsersText = MutableLiveData(getAppString(R.string.ui8_no_users_selected))
    val modeText = MutableLiveData(getAppString(R.string.ui8_any_mode))
    val triggersTitle = MutableLiveData(getAppString(R.string.ui7_scenes_edit_scene))
    val actionsTitle = MutableLiveData(getAppString(R.string.ui7_scenes_edit_scene))
    val actionsEnabled = MutableLiveData(true)
    val canEditTriggers = MutableLiveData(false)
    val canAddTrigger = MutableLiveData(true)
    val hasActions = MutableLiveData(false)
    val isGlobalScene = MutableLiveData(false)
    val canEditActions = MutableLiveData(false)
    val hasSelectedUsers = MutableLiveData(false)
    val canEditSettings = MutableLiveData(false)
    val relationTypeVisible = MutableLiveData(false)
    /**
     * Holds device triggers first, then timers, then trigger groups, in the order
     * buildTriggerItems concatenates them.
     */
    val triggersAndGroups = MutableLiveData<List<ActivationItem>>()
    /**
     * Each time it is set, the action items are paired with a fresh device list from
     * deviceRepository.
     */
    val actionsAndDevices = MutableLiveData<Pair<List<ActionItem>, List<DeviceWithStaticData>>>()
    val relationTypeText = MutableLiveData(getAppString(LogicOperator.AND.messageRes))

    /**
     * One-shot requests to the view; where a list is passed, it is a snapshot array made with
     * toTypedArray, so later edits here do not change it.
     */
    val activationsEvent = SingleLiveEvent<Activations>()
    val actionsEvent = SingleLiveEvent<Array<HttpSceneAction>>()
    val modeEvent = SingleLiveEvent<String>()
    val roomEvent = SingleLiveEvent<Room>()
    val usersEvent = SingleLiveEvent<SelectUsersData>()
    val relationTypeEvent = SingleLiveEvent<LogicOperator>()
    val saveEvent = SingleLiveEvent<Boolean>()
    val deviceTriggerEvent = SingleLiveEvent<DeviceTriggerData>()
    val timerTriggerEvent = SingleLiveEvent<TimerTriggerData>()
    val triggerGroupEvent = SingleLiveEvent<TriggerGroupActivationData>()
    val deviceActionEvent = SingleLiveEvent<DeviceActionData>()
    val houseModeActionEvent = SingleLiveEvent<HouseModeActionData>()
    /**
     * Set with postValue rather than value, so it is delivered later on the main thread even when
     * the restrictions callback runs there.
     */
    val restrictionEvent = SingleLiveEvent<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    private var accountUsers: List<AccountUsersListItem>? = null
    /**
     * Each of these three indexes is -1 when no edit is pending; the select methods set it, and
     * the update methods reset it after replacing the element.
     */
    private var triggerEditIndex: Int = -1
    private var timerEditIndex: Int = -1
    private var triggerGroupEditIndex: Int = -1
    /**
     * Starts as the device's current time and is replaced only when loadControllerCalendar
     * succeeds; SceneValidator receives whichever value is current at save time.
     */
    private var controllerCalendar: Calendar = Calendar.getInstance()

    /**
     * Read once at construction, so later connection changes do not alter this view model's mode.
     */
    private val isLocal = ConnectionStateHolder.isLocal()
    /**
     * canEditSettings stays false whenever this resource flag is false, whatever actions exist.
     */
    private val hasHouseModeItem = appResources.getBoolean(R.bool.hasHouseModeItemOnScenes)

    /**
     * Empty for a new scene; applySceneData replaces it, and buildSceneData uses it as the base
     * scene that the edited fields are written over.
     */
    private var sceneData: HttpSceneData = HttpSceneData.Builder().build()
    /**
     * Becomes false in applySceneData and is passed to saveScene on persist.
     */
    private var isNewScene = true
    private var relationType = LogicOperator.AND
    /**
     * Defaults to every selectable mode, which updateModeLabel shows as any mode when the count
     * matches its rule.
     */
    private var houseModes: Set<HouseMode.ModeType> = HouseModeUtils.INSTANCE.selectableModes.toSet()
    private var room: Room? = null
    private var triggers: MutableList<Trigger> = ArrayList()
    private var timers: MutableList<Timer> = ArrayList()
    private var triggerGroups: MutableList<TriggerGroup> = ArrayList()
    private var actions: MutableList<HttpSceneAction> = ArrayList()
    /**
     * A string of user ids; filterUsers splits it on runs of non-digits.
     */
    private var usersId = ""

    /**
     * These two flags are copied into every built item and are forced back to false when their
     * list becomes empty.
     */
    private var triggersEditing = false
    private var actionsEditing = false
    /**
     * Both checks use full equality, so any changed field makes DiffUtil treat the entry as a
     * different item rather than an updated one.
     */
    val triggerDiffCallback = object : DiffUtil.ItemCallback<ActivationItem>() {
        override fun areItemsTheSame(oldItem: ActivationItem, newItem: ActivationItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ActivationItem, newItem: ActivationItem) = oldItem == newItem
    }
    /**
     * An action item keeps its identity while its title and action entries stay equal; any other
     * change counts as a content change.
     */
    val actionDiffCallback = object : DiffUtil.ItemCallback<ActionItem>() {
        override fun areItemsTheSame(oldItem: ActionItem, newItem: ActionItem) = oldItem.title == newItem.title && oldItem.actions == newItem.actions
        override fun areContentsTheSame(oldItem: ActionItem, newItem: ActionItem) = oldItem == newItem
    }

    /**
     * Must be called before the other methods are used; each branch leaves the lists in a state
     * the update methods can rebuild from.
     */
    fun initialize(data: HttpSceneData?) {
        if (isLocal) {
            isGlobalScene.value = true
            // With an empty list and isLocal true, this sets canEditTriggers and canAddTrigger to
            // false before any scene is loaded.
            updateSaveAvailability(emptyList())
            // When data, its scene or the id is null, nothing is loaded and the editor stays
            // empty.
            data?.scene?.id?.let { loadGlobalScene(it) }
            return
        }
        // A null input means a new scene: the calendar and users are loaded, and the empty id
        // string selects no users.
        if (data == null) {
            loadControllerCalendar()
            loadAccountUsers("")
            return
        }
        applySceneData(data)
    }

    fun addTrigger(trigger: Trigger) {
        triggers.add(trigger)
        updateTriggersState()
    }

    fun addTimer(timer: Timer) {
        timers.add(timer)
        updateTriggersState()
    }

    /**
     * Does nothing unless editTimer ran first; the element at the recorded index is swapped in
     * place, so list order is kept.
     */
    fun updateTimer(timer: Timer) {
        if (timerEditIndex > -1) {
            timers.removeAt(timerEditIndex)
            timers.add(timerEditIndex, timer)
            timerEditIndex = -1
            updateTriggersState()
        }
    }

    fun updateTrigger(trigger: Trigger) {
        if (triggerEditIndex > -1) {
            triggers.removeAt(triggerEditIndex)
            triggers.add(triggerEditIndex, trigger)
            triggerEditIndex = -1
            updateTriggersState()
        }
    }

    fun addTriggerGroup(triggerGroup: TriggerGroup) {
        triggerGroups.add(triggerGroup)
        updateTriggersState()
    }

    fun updateTriggerGroup(triggerGroup: TriggerGroup) {
        if (triggerGroupEditIndex > -1) {
            triggerGroups.removeAt(triggerGroupEditIndex)
            triggerGroups.add(triggerGroupEditIndex, triggerGroup)
            triggerGroupEditIndex = -1
            updateTriggersState()
        }
    }

    // Merges the new actions into an existing group with the same delay, or appends a new group.
    fun addSceneAction(sceneAction: HttpSceneAction) {
        // Only the first group with an equal delay is considered. Example: groups at delays 0 and
        // 30, adding delay 30 with entry c to the group [a, b] gives [a, b, c] at the same
        // position 1.
        val existingAction = actions.find { it.delay == sceneAction.delay }
        if (existingAction != null) {
            val index = actions.indexOf(existingAction)
            actions.remove(existingAction)
            val mergedActions = (existingAction.actions ?: emptyList()) + (sceneAction.actions ?: emptyList())
            // A new HttpSceneAction is built, carrying the incoming delay and the merged copy,
            // rather than changing the old one.
            actions.add(index, HttpSceneAction(sceneAction.delay, mergedActions.toMutableList()))
        } else {
            actions.add(sceneAction)
        }
        updateActionsState()
    }

    fun replaceSceneAction(oldSceneAction: HttpSceneAction, newSceneAction: HttpSceneAction) {
        // The group is found by the old delay, and its index is taken before it is removed.
        val sceneActionToReplace = actions.find { it.delay == oldSceneAction.delay }
        val sceneActionIndex = actions.indexOf(sceneActionToReplace)
        // Keep only the actions that the new scene action does not redefine for the same device and service.
        val remainingActions = sceneActionToReplace?.actions?.filter { data ->
            newSceneAction.actions?.none { it.deviceId == data.deviceId && it.service == data.service } ?: true
        }
        // The old group is removed in every case; the branches below decide what goes back and
        // where.
        actions.removeAt(sceneActionIndex)
        if (oldSceneAction.delay != newSceneAction.delay) {
            // Delay changed and every old entry was redefined: the old group is dropped and the
            // new one is merged or appended by its delay.
            if (remainingActions != null && remainingActions.isEmpty()) {
                addSceneAction(newSceneAction)
            } else {
                // Delay changed with some entries left: the reduced group returns to its old slot
                // and the new action is merged by its own delay. Example: delay 0 holding A on and
                // B on, replaced by delay 10 holding A off, leaves B on at 0 and adds A off at 10.
                val updatedSceneAction = HttpSceneAction(sceneActionToReplace?.delay ?: 0, remainingActions?.toMutableList())
                actions.add(sceneActionIndex, updatedSceneAction)
                addSceneAction(newSceneAction)
            }
        } else {
            // Same delay: the surviving entries come first, then the new ones, in the same slot.
            val updatedActionList = remainingActions?.let { it + (newSceneAction.actions ?: emptyList()) }
            val updatedSceneAction = HttpSceneAction(oldSceneAction.delay, updatedActionList?.toMutableList())
            actions.add(sceneActionIndex, updatedSceneAction)
        }
        updateActionsState()
    }

    fun toggleActionsEditing() {
        actionsEditing = !actionsEditing
        // Rebuilds the shown items, changing only the editing flag, instead of calling
        // buildActionItems again.
        val items = actionsAndDevices.value?.first?.map { ActionItem.`copy$default`(it, null, null, null, actionsEditing, null, 0, null, null, null, 503, null) } ?: emptyList()
        actionsAndDevices.value = items to deviceRepository.getDeviceList()
        val titleRes = if (actionsEditing) R.string.ui7_general_ucase_done else R.string.ui7_scenes_edit_scene
        actionsTitle.value = getAppString(titleRes)
    }

    fun toggleTriggersEditing() {
        triggersEditing = !triggersEditing
        // Copies each shown item with the new editing flag; when no list has been set yet, the
        // value stays null.
        triggersAndGroups.value = triggersAndGroups.value?.map { ActivationItem.`copy$default`(it, 0, null, null, false, triggersEditing, null, null, 111, null) }
        val titleRes = if (triggersEditing) R.string.ui7_general_ucase_done else R.string.ui7_scenes_edit_scene
        triggersTitle.value = getAppString(titleRes)
    }

    fun onAddActionClicked() {
        // Opens the action picker with a snapshot of the current groups; it is used both after a
        // passed limit check and when no check is made.
        val openActions = { actionsEvent.value = actions.toTypedArray() }
        checkRestrictions({
            // The limit is checked against the number of delay groups, not the number of
            // individual entries.
            if (it.actionsRestriction.isLimitReached(actions.size)) {
                restrictionEvent.postValue(true)
            } else {
                openActions()
            }
        }, openActions)
    }

    fun onAddTriggerClicked() {
        val openActivations = { activationsEvent.value = Activations(triggers, timers, triggerGroups) }
        checkRestrictions({
            // The limit is checked against all events, including those nested in groups; see
            // countAllEvents.
            if (it.triggersRestriction.isLimitReached(countAllEvents())) {
                restrictionEvent.postValue(true)
            } else {
                openActivations()
            }
        }, openActivations)
    }

    fun onSaveClicked() {
        // Both null and empty names lead to the name prompt; the view is expected to come back
        // through setSceneNameAndSave.
        if (sceneName.value.isNullOrEmpty()) {
            saveEvent.value = true
        } else {
            saveScene(sceneName.value ?: "")
        }
    }

    fun onModeClicked() {
        // Sends the same string form of the modes that buildSceneData writes to modeStatus.
        modeEvent.value = HouseModeUtils.INSTANCE.formatModes(houseModes)
    }

    fun onRelationTypeClicked() {
        relationTypeEvent.value = relationType
    }

    fun onRoomClicked() {
        roomEvent.value = room
    }

    fun onUsersClicked() {
        usersEvent.value = SelectUsersData(usersId, accountUsers)
    }

    /**
     * remove drops only the first equal element from the list.
     */
    private fun removeTimer(timer: Timer) {
        timers.remove(timer)
        updateTriggersState()
    }

    private fun removeTrigger(trigger: Trigger) {
        triggers.remove(trigger)
        updateTriggersState()
    }

    private fun removeTriggerGroup(group: TriggerGroup) {
        triggerGroups.remove(group)
        updateTriggersState()
    }

    /**
     * Strips the given entries from the group at this delay and puts the group back in the same
     * slot.
     */
    private fun removeActionsAtDelay(list: List<HttpActionData>, delay: Int) {
        val sceneActionToRemove = actions.find { it.delay == delay }
        val sceneActionIndex = actions.indexOf(sceneActionToRemove)
        val updatedActionList = sceneActionToRemove?.actions?.toMutableList()
        // removeAll drops every entry equal to one in the list, not only the first.
        updatedActionList?.removeAll(list)
        val updatedSceneAction = HttpSceneAction(delay, updatedActionList)
        // The group is kept even when it becomes empty; buildActionItems then makes no items for
        // it, but it is still written to the scene's groups.
        actions.removeAt(sceneActionIndex)
        actions.add(sceneActionIndex, updatedSceneAction)
        updateActionsState()
    }

    private fun selectHouseModeAction(action: HttpSceneAction) {
        // The mode is read as an integer from the first argument of the first entry in the group.
        val modeValue = action.actions?.firstOrNull()?.arguments?.firstOrNull()?.value?.toIntOrNull()
        // A missing or non-numeric value, or one fromValue does not map, shows an error and opens
        // nothing.
        val mode = modeValue?.let { HouseMode.ModeType.fromValue(modeValue) } ?: run {
            showMessage(R.string.kUnexpectedErrorHappend)
            return
        }
        houseModeActionEvent.value = HouseModeActionData(
                mode,
                action,
                actions.toTypedArray()
        )
    }

    private fun editTimer(timer: Timer) {
        // indexOf finds the first equal timer, so with duplicate timers the first one is the one
        // replaced by updateTimer.
        timerEditIndex = timers.indexOf(timer)
        timerTriggerEvent.value = TimerTriggerData(timer, timers.toTypedArray())
    }

    /**
     * Splits seconds into hours, minutes and seconds. Example: 90 gives 0 h, 1 m, 30 s and the
     * text "1m 30s" plus the delay label; 120 gives "2min" plus the label; 0 gives an empty
     * string.
     */
    private fun formatDelay(delay: Int): String {
        val h = delay / 3600
        val m = (delay % 3600) / 60
        val s = (delay % 3600) % 60
        val delayText = getAppString(R.string.ui7_scene_add_action_delay)
        return if (h != 0 || m != 0 || s != 0) {
            when {
                h != 0 && m != 0 && s != 0 -> "${h}h ${m}m ${s}s"
                h != 0 && m != 0 -> "${h}h ${m}m $delayText"
                h != 0 && s != 0 -> "${h}h ${s}s $delayText"
                m != 0 && s != 0 -> "${m}m ${s}s $delayText"
                h == 0 && m == 0 -> "${s}sec $delayText"
                h == 0 && s == 0 -> "${m}min $delayText"
                m == 0 && s == 0 -> "${h}hr $delayText"
                else -> ""
            }
        } else {
            ""
        }
    }

    private fun selectDeviceTrigger(trigger: Trigger) {
        // The trigger editor needs the device itself; if the device is no longer in the
        // repository, an error is shown and no edit index is recorded.
        val d = deviceRepository.getDeviceList().find { it.device.id == trigger.deviceId }
        d?.let {
            triggerEditIndex = triggers.indexOf(trigger)
            deviceTriggerEvent.value = DeviceTriggerData(
                    d,
                    trigger,
                    triggers.toTypedArray()
            )
        } ?: run {
            showMessage(R.string.kUnexpectedErrorHappend)
        }
    }

    private fun selectTriggerGroup(group: TriggerGroup) {
        triggerGroupEditIndex = triggerGroups.indexOf(group)
        triggerGroupEvent.value = TriggerGroupActivationData(group, triggerGroups.toTypedArray())
    }

    private fun selectDeviceAction(deviceId: String?, action: HttpSceneAction) {
        // The device id comes from the item's group key; a null id finds no device and shows the
        // error.
        val d = deviceRepository.getDeviceList().find { it.device.id == deviceId }
        d?.let {
            deviceActionEvent.value = DeviceActionData(
                d,
                action,
                actions.toTypedArray()
            )
        } ?: run {
            showMessage(R.string.kUnexpectedErrorHappend)
        }
    }

    private fun buildSceneData(data: HttpSceneData, sceneName: String): HttpSceneData {
        // Starts from the stored scene so fields not edited here are kept, then writes the
        // operator, triggers, timers, trimmed name and room.
        val scene = HttpScene.Builder(data.scene)
                .setTriggersOperator(relationType.value)
                .setTriggers(triggers)
                .setTimers(timers)
                .setName(sceneName.trim())
                .setRoomId(room?.id ?: "0")
                .build()
                .also {
                    // The actions, house modes and user ids are set on the built scene after
                    // build() rather than through the builder.
                    it.groups = actions
                    it.modeStatus = HouseModeUtils.INSTANCE.formatModes(houseModes)
                    it.usersId = usersId
                }
        return HttpSceneData.Builder()
                .setScene(scene)
                .setTriggerGroups(triggerGroups)
                .build()
    }

    private fun saveScene(sceneName: String) {
        // Uses the stored scene as the base, so an existing scene's other fields are kept in the
        // saved data.
        val scene = buildSceneData(sceneData, sceneName)
        // persistScene runs only through the validator's first callback; the other callback's
        // value goes to setTitle2.
        SceneValidator.validateScene(
                scene.scene,
                sceneName.trim(),
                sceneInteractor.scenes,
                controllerCalendar,
                { persistScene(scene) },
                { setTitle2(it) }
        )
    }

    private fun persistScene(scene: HttpSceneData) {
        setLoading(true)
        // Loading is turned off in both callbacks below, because this Completable has no
        // doFinally.
        val sceneCompletable = sceneInteractor.saveScene(scene, isNewScene).applyDefaultSchedulersCompletable()
        safeSubscribe(
                sceneCompletable,
                {
                    setLoading(false)
                    // A successful save reports only through triggerRefresh; no event carries the
                    // saved data.
                    triggerRefresh()
                },
                {
                    timber.log.Timber.e(it, "Failed to save scene")
                    showMessage(getAppString(R.string.kFailedToSaveScene) + " ${it.message}")
                    setLoading(false)
                }
        )
    }

    private fun applySceneData(scene: HttpSceneData) {
        // Marks the editor as working on an existing scene, which affects persistScene and is
        // never reset.
        isNewScene = false
        sceneData = scene
        sceneName.value = scene.scene.name
        roomName.value = scene.room?.name ?: getAppString(R.string.ui7_general_ucase_no_room)
        // Modes are parsed from the stored text against the selectable set and then relabelled
        // through setHouseModes.
        setHouseModes(HouseModeUtils.INSTANCE.parseModes(scene.scene.modeStatus, HouseModeUtils.INSTANCE.selectableModes.toSet()))
        room = scene.room
        usersId = scene.scene.usersId
        // An operator value that fromValue does not map keeps the current operator and its label.
        LogicOperator.fromValue(scene.scene.triggersOperator)?.let {
            relationType = it
            relationTypeText.value = getAppString(it.messageRes)
        }
        // The scene's own lists are used directly and later edits go into them; trigger groups
        // fall back to a new empty list when null.
        triggers = scene.scene.triggers
        timers = scene.scene.timers
        triggerGroups = scene.triggerGroups ?: ArrayList()
        updateTriggersState()
        actions = scene.scene.groups
        updateActionsState()
        // In local mode the calendar and users are not loaded, so the device calendar and a null
        // user list remain.
        if (!isLocal) {
            loadControllerCalendar()
            loadAccountUsers(scene.scene.usersId)
        }
    }

    private fun loadGlobalScene(id: String) {
        setLoading(true)
        // doFinally clears loading on both success and error, so neither callback turns it off.
        val globalSceneObservable = getGlobalSceneUseCase.fetch(GetGlobalSceneRequest(id)).doFinally { setLoading(false) }
        safeSubscribe(
                globalSceneObservable,
                { globalSceneData -> applySceneData(SceneMapper.INSTANCE.toSceneData(globalSceneData)) },
                {
                    showMessage(R.string.kUnexpectedErrorHappend)
                    // On failure an error is shown and a refresh is triggered; the editor state
                    // stays as initialize left it.
                    triggerRefresh()
                }
        )
    }

    private fun loadAccountUsers(usersId: String) {
        // Loading users does not touch the loading indicator, unlike the scene loads.
        val usersObservable = AccountUsersLoader().execute()
        safeSubscribe(
                usersObservable.let { toV2Observable(it) },
                {
                    accountUsers = it.users
                    // The selection is filtered against the id string this load was started with,
                    // not the current usersId field.
                    filterUsers(usersId)
                },
                {
                    showMessage(R.string.ui7_account_get_users_list_error)
                    timber.log.Timber.e(it, "Failed to load users")
                }
        )
    }

    private fun buildActionItems(actions: List<HttpSceneAction>): List<ActionItem> {
        // Makes one item per device per delay group, so a group with two devices gives two items;
        // sortedBy is stable, so items with the same delay keep group order.
        return actions.flatMap { action ->
            action.actions?.groupBy { it.deviceId }?.map { (deviceId, actions) ->
                ActionItem(
                        ActionDescriber.INSTANCE.describeActions(actions),
                        deviceNameFor(deviceId),
                        formatDelay(action.delay),
                        actionsEditing,
                        actions,
                        action.delay,
                        actionType(deviceId, actions),
                        { removeActionsAtDelay(actions, action.delay) },
                        { type: ActionType ->
                            when (type) {
                                // The item's type chooses the editor; house mode items open the
                                // mode editor with the whole group.
                                ActionType.HOUSE_MODE -> selectHouseModeAction(action)
                                else -> selectDeviceAction(deviceId, action)
                            }
                        }
                )
            } ?: emptyList()
        }.sortedBy { it.delay }
    }

    private fun buildTriggerItems(triggers: List<Trigger>, timers: List<Timer>, triggerGroups: List<TriggerGroup>): List<ActivationItem> {
        // Each item's remove lambda and click lambda call the matching remove and select methods
        // here.
        val triggerList = triggers.map {
            ActivationItem(
                    R.drawable.trigger_device_static,
                    triggerName(it),
                    it.deviceName,
                    it.isNegated,
                    triggersEditing,
                    { removeTrigger(it) },
                    { selectDeviceTrigger(it) }
            )
        }
        // A timer without a name is shown with the generic schedule label.
        val timerList = timers.map { timer ->
            ActivationItem(
                    R.drawable.trigger_schedule_static,
                    timer.name ?: getAppString(R.string.ui7_general_ucase_schedule),
                    null,
                    false,
                    triggersEditing,
                    { removeTimer(timer) },
                    { editTimer(timer) }
            )
        }
        val groupList = triggerGroups.map {
            ActivationItem(
                    R.drawable.ic_scene_group,
                    it.name,
                    describeTriggerGroup(it),
                    it.isNegated,
                    triggersEditing,
                    { removeTriggerGroup(it) },
                    { selectTriggerGroup(it) }
            )
        }
        // Device triggers, then timers, then groups; a group counts as one item here however many
        // events it holds.
        return triggerList + timerList + groupList
    }

    private fun describeTriggerGroup(group: TriggerGroup): String {
        // Counts only direct triggers and timers. Example: 1 gives "1 event", and 0 or 3 give the
        // plural label.
        val events = group.triggers.size + group.timers.size
        return if (events != 1) {
            "$events ${getAppString(R.string.ui7_general_lcase_events)}"
        } else {
            "$events ${getAppString(R.string.ui7_general_lcase_event)}"
        }
    }

    private fun deviceNameFor(deviceId: String?): String {
        // A device id that isNotNull reports as absent is labelled as a house mode action; a
        // device missing from the repository gets an empty name.
        return if (!deviceId.isNotNull()) {
            getAppString(R.string.ui7_house_mode)
        } else {
            deviceRepository.getDeviceList().find {
                it.device.id == deviceId
            }?.device?.name ?: ""
        }
    }

    private fun actionType(deviceId: String?, actions: List<HttpActionData>): ActionType {
        // Any non-empty device id is a device action; otherwise only a single entry whose service
        // is the set-house-mode method counts as HOUSE_MODE.
        return when {
            !deviceId.isNullOrEmpty() -> ActionType.DEVICE
            actions.size == 1 -> {
                when (actions.firstOrNull()?.service) {
                    HubScenesArgsMap.SET_HOUSE_MODE.methodName -> ActionType.HOUSE_MODE
                    else -> ActionType.DEVICE
                }
            }
            else -> ActionType.DEVICE
        }
    }

    /**
     * Counts nested events too. Example: 2 triggers, 1 timer and one group of 3 triggers and 1
     * timer give 7, while the list shows 4 items.
     */
    private fun countAllEvents(): Int {
        var events = triggers.size + timers.size
        triggerGroups.forEach { events += it.timers.size + it.triggers.size }
        return events
    }

    private fun triggerName(trigger: Trigger): String {
        val triggerName = trigger.name ?: ""
        return trigger.deviceName?.let {
            if (it.isNotEmpty()) {
                // The placeholder is replaced only when the device name is non-empty; otherwise
                // the raw name is kept.
                triggerName.replace("_DEVICE_NAME_", it)
            } else {
                triggerName
            }
        } ?: triggerName
    }

    /**
     * Recomputes all action-related state from the actions list; every action mutation must end
     * here for the view to update.
     */
    private fun updateActionsState() {
        val items = buildActionItems(actions)
        hasActions.value = items.isNotEmpty()
        actionsAndDevices.value = items to deviceRepository.getDeviceList()
        canEditActions.value = items.isNotEmpty()
        // Settings can be edited only with at least one action and the house mode flag set.
        canEditSettings.value = items.isNotEmpty() && hasHouseModeItem
        // An empty list leaves editing mode, so the title and flag do not show "done" with nothing
        // to edit.
        if (items.isEmpty()) {
            actionsEditing = false
            actionsTitle.value = getAppString(R.string.ui7_scenes_edit_scene)
        }
        actionsEnabled.value = items.isNotEmpty()
    }

    private fun updateTriggersState() {
        val triggerItems = buildTriggerItems(triggers, timers, triggerGroups)
        // The AND/OR choice is shown only once at least two items exist, and a group counts as
        // one.
        relationTypeVisible.value = triggerItems.size >= 2
        relationTypeText.value = getAppString(relationType.messageRes)
        // Recomputes the trigger edit and add flags from the shown item count on each rebuild.
        updateSaveAvailability(triggerItems)
        if (triggerItems.isEmpty()) {
            triggersEditing = false
            triggersTitle.value = getAppString(R.string.ui7_scenes_edit_scene)
        }
        triggersAndGroups.value = triggerItems
    }

    private fun updateSaveAvailability(triggerItems: List<ActivationItem>) {
        canEditTriggers.value = triggerItems.isNotEmpty() && !isLocal
        // The count is strictly below the resource limit. Example: a limit of 5 with 5 items
        // disables adding.
        val validTriggerCount = triggerItems.size < appResources.getInteger(R.integer.atom_max_trigger_count)
        canAddTrigger.value = validTriggerCount && !isLocal
    }

    private fun updateModeLabel(modes: Set<HouseMode.ModeType>) {
        // Shows any mode when the set size is one less than the number of ModeType values;
        // otherwise each enum name is lowercased with its first letter capitalised and joined with
        // commas.
        val newText = if (HouseMode.ModeType.values().size - 1 == modes.size) {
            getAppString(R.string.ui8_any_mode)
        }
        else {
            modes.joinToString { it.name.lowercase().replaceFirstChar { c -> c.uppercase() } }
        }
        modeText.value = newText
    }

    /**
     * These public setters take results chosen in sub-screens and update the matching label at
     * once.
     */
    fun setHouseModes(selectedModes: Set<HouseMode.ModeType>) {
        houseModes = selectedModes
        updateModeLabel(houseModes)
    }

    fun setRelationType(selectedRelationType: LogicOperator) {
        relationType = selectedRelationType
        relationTypeText.value = getAppString(selectedRelationType.messageRes)
    }

    fun setRoom(room: Room?) {
        this.room = room
        roomName.value = room?.name ?: getAppString(R.string.ui7_general_ucase_no_room)
    }

    /**
     * Stores the given name and saves with it directly, skipping the empty-name check in
     * onSaveClicked.
     */
    fun setSceneNameAndSave(sceneName: String) {
        this.sceneName.value = sceneName
        saveScene(sceneName)
    }

    fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun setUserIds(usersId: String?) {
        // A null value keeps the current selection.
        if (usersId != null) {
            this.usersId = usersId
            filterUsers(usersId)
        }
    }

    private fun filterUsers(usersId: String) {
        // Ids are split on non-digit runs and compared to each userPK as text. Example: "12,34"
        // selects users 12 and 34; an empty string or a null user list selects none.
        val usersListFilter = accountUsers?.filter { usersId.split(Regex("\\D+")).contains(it.userPK.toString()) }
        if (!usersListFilter.isNullOrEmpty()) {
            hasSelectedUsers.value = true
            selectedUsersText.value = usersListFilter.joinToString { it.username }
        }
        else {
            hasSelectedUsers.value = false
            selectedUsersText.value = getAppString(R.string.ui8_no_users_selected)
        }
    }

    /**
     * No error callback is passed; on failure the current controllerCalendar stays.
     */
    private fun loadControllerCalendar() {
        safeSubscribe(
                unitRepository.getServerTime().applyDefaultSchedulersSingle(),
                { controllerCalendar = it },
                null
        )
    }

    // Restrictions are fetched only when isLocal is set; otherwise the action runs directly.
    private fun checkRestrictions(onAllowed: (UserRestrictions) -> Unit, onDenied: () -> Unit) {
        // While the restrictions are fetched, loading is shown and cleared by doFinally; on
        // failure only a message is shown and nothing opens.
        if (isLocal) {
            setLoading(true)
            val restrictionsObservable = getUserRestrictionsUseCase.fetchRestrictions().doFinally { setLoading(false) }
            safeSubscribe(
                    restrictionsObservable,
                    { onAllowed(it) },
                    {
                        timber.log.Timber.e("Get user restrictions failure: ${it.message}")
                        showMessage(R.string.kUnexpectedErrorHappend)
                    }
            )
        }
        else {
            // When isLocal is false, no restrictions are fetched and the second callback runs at
            // once; both callers pass the same open action for it.
            onDenied.invoke()
        }
    }

}
