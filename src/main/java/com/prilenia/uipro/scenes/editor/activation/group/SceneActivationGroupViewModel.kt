/*
 * Backs a screen that edits one trigger group of a scene: its device triggers, its timers, a
 * negation flag, a logic relation and a name. loadGroup fills the working lists from a
 * TriggerGroupActivationData. Each later change to those lists goes through refreshState, which
 * rebuilds the ActivationItem list and the flags derived from it and posts them as LiveData. Every
 * item carries a remove callback and an edit callback. An edit records the item's index and posts
 * an event, and the value handed back through the TriggerScheduleListener methods replaces the
 * entry at that index. Saving checks the name against the other groups and posts the resulting
 * TriggerGroup through groupResult.
 */
package com.prilenia.uipro.scenes.editor.activation.group

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.uipro.common.views.ControlSwitch
import com.prilenia.uipro.scenes.details.data.ActivationItem
import com.prilenia.uipro.scenes.details.data.Activations
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData
import com.prilenia.uipro.scenes.details.data.TimerTriggerData
import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData
import com.prilenia.uipro.scenes.details.prompt.logic.LogicOperator
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.RelationBlockType
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.sameWith
import com.lordemex.domain.repositories.base.DeviceRepository
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class SceneActivationGroupViewModel(
    application: Application,
    private val deviceRepository: DeviceRepository
) : DoorbellViewModel(application), ControlSwitch.OnCheckedChangeListener,
    SceneActivationGroupFragment.TriggerScheduleListener {

    private var editMode = false
    /**
     * Both checks use full equality, so an item whose editMode flag flips counts as a different
     * item rather than the same item with changed contents.
     */
    val itemDiffCallback = object : DiffUtil.ItemCallback<ActivationItem>() {
        override fun areContentsTheSame(oldItem: ActivationItem, newItem: ActivationItem): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: ActivationItem, newItem: ActivationItem): Boolean =
            oldItem == newItem
    }

    val triggerName = MutableLiveData("")
    val multipleTriggers = MutableLiveData(false)
    val hasTriggers = MutableLiveData(false)
    val title = MutableLiveData(getAppString(R.string.ui7_scenes_edit_scene))
    val minTwoTriggers = MutableLiveData(false)
    val items = MutableLiveData<List<ActivationItem>>()
    val canAddTrigger = MutableLiveData(true)
    val relationText = MutableLiveData(getAppString(LogicOperator.AND.messageRes))
    val saveRequested = SingleLiveEvent<Boolean>()
    val activationsResult = SingleLiveEvent<Activations>()
    val relationTypeEvent = SingleLiveEvent<LogicOperator>()
    val nameErrorEvent = SingleLiveEvent<Boolean>()
    val groupResult = SingleLiveEvent<TriggerGroup>()
    val deviceTriggerEvent = SingleLiveEvent<DeviceTriggerData>()
    val timerTriggerEvent = SingleLiveEvent<TimerTriggerData>()

    /**
     * Set by the ControlSwitch toggle and by loadGroup, and read only when saveGroup builds the
     * TriggerGroup.
     */
    private var negated = false
    /**
     * -1 means no edit is pending. startTriggerEdit sets the index, and deleteTrigger swaps in the
     * returned trigger at that position and then resets it.
     */
    private var editingTriggerIndex = -1
    /**
     * Uses the same -1 convention as editingTriggerIndex; startTimerEdit sets it and deleteTimer
     * resets it.
     */
    private var editingTimerIndex = -1
    private var relationType = LogicOperator.AND
    private var triggers = mutableListOf<Trigger>()
    private var timers = mutableListOf<Timer>()
    /**
     * Holds the other groups of the scene. It stays null when loadGroup gets no existing groups,
     * and in that case the uniqueness check in saveGroup never rejects a name.
     */
    private var groups: MutableList<TriggerGroup>? = null

    override fun onToggled(checked: Boolean) {
        negated = checked
    }

    /**
     * Appends the timer at the end of the list, so its item shows after every trigger and every
     * earlier timer.
     */
    override fun editTimer(timer: Timer) {
        this.timers.add(timer)
        refreshState()
    }

    override fun deleteTimer(timer: Timer) {
        // This does nothing unless startTimerEdit recorded an index first. The timer is replaced in
        // place, so its position in the list is kept.
        if (editingTimerIndex > -1) {
            timers.removeAt(editingTimerIndex)
            timers.add(editingTimerIndex, timer)
            editingTimerIndex = -1
            refreshState()
        }
    }

    override fun editTrigger(trigger: Trigger) {
        triggers.add(trigger)
        refreshState()
    }

    override fun deleteTrigger(trigger: Trigger) {
        if(editingTriggerIndex > -1) {
            triggers.removeAt(editingTriggerIndex)
            triggers.add(editingTriggerIndex, trigger)
            editingTriggerIndex = -1
            refreshState()
        }
    }

    fun loadGroup(triggerGroupActivationData: TriggerGroupActivationData) {
        // Drops the group being edited from the comparison list, so saving it again under its
        // current name does not trip the uniqueness check.
        groups = triggerGroupActivationData.existingTriggerGroups?.toMutableList()
        groups?.removeAll { it.name == triggerGroupActivationData.triggerGroup?.name }
        // With no group to edit, the lists, flags and relation keep their defaults and no refresh
        // is posted.
        val group = triggerGroupActivationData.triggerGroup ?: return
        triggerName.postValue(group.name)
        negated = group.isNegated
        triggers  = group.triggers.toMutableList()
        timers = group.timers.toMutableList()
        refreshState()
        // refreshState has already posted the text for the previous relation. Posting the loaded
        // relation afterwards supersedes it, and an unknown value leaves the previous relation,
        // AND by default, in place.
        val relationType = LogicOperator.fromValue(group.relation.type)
        if (relationType != null) {
            this.relationType = relationType
            relationText.postValue(getAppString(relationType.messageRes))
        }
    }

    fun toggleEditMode() {
        editMode = !editMode
        // getValue returns the last applied value, so a postValue from refreshState that is still
        // pending is not included in this copy.
        val currentItems = items.getValue()
        // Each item is copied with the new editMode in the fifth position, the same slot that
        // buildItems fills with editMode.
        items.postValue(currentItems?.map {
            ActivationItem.`copy$default`(it, 0, null, null, false, editMode, null, null, 1 or 2 or 4 or 8 or 32 or 64, null)
        })
        title.postValue(
            (
                if (editMode) getAppString(R.string.ui7_general_ucase_done) else getAppString(R.string.ui7_scenes_edit_scene)
            )
        )
    }

    fun saveActivations() {
        // Posts the current lists with an empty third list, without checking the name and without
        // building a TriggerGroup.
        activationsResult.postValue(Activations(triggers, timers, listOf()))
    }

    fun setTriggerNameAndSave(name: String) {
        triggerName.postValue(name)
        saveGroup(name)
    }

    fun selectRelationType(selectedRelationType: LogicOperator) {
        relationType = selectedRelationType
        relationText.postValue(getAppString(selectedRelationType.messageRes))
    }

    fun onSaveClicked() {
        saveRequested.postValue(true)
        val name = triggerName.getValue()
        // A null or empty name raises nameErrorEvent and saves nothing, although saveRequested has
        // already been posted.
        if (name.isNullOrEmpty()) {
            nameErrorEvent.postValue(true)
        } else {
            saveGroup(name)
        }
    }

    fun requestRelationType() {
        relationTypeEvent.postValue(relationType)
    }

    private fun buildTriggerName(trigger: Trigger): String {
        val s = trigger.name ?: ""
        val triggerDeviceName = trigger.deviceName
        if (triggerDeviceName.isNullOrEmpty()) {
            return s
        }
        // Replaces the case-sensitive placeholder, so for example a name of "_DEVICE_NAME_ opened"
        // with device name "Door" becomes "Door opened". A null name yields an empty string.
        return s.replace("_DEVICE_NAME_", triggerDeviceName, false)
    }

    private fun refreshState() {
        val buildItems = buildItems(triggers, timers)
        hasTriggers.postValue(buildItems.isNotEmpty())
        // For whole counts, this test and the one posted for multipleTriggers agree. With one
        // trigger and one timer, both are true.
        minTwoTriggers.postValue(buildItems.size >= 2)
        relationText.postValue(getAppString(relationType.messageRes))
        items.postValue(buildItems)
        // The limit applies to triggers and timers counted together.
        canAddTrigger.postValue(
            (
                buildItems.size < getAppResources().getInteger(R.integer.atom_max_trigger_count)
            )
        )
        multipleTriggers.postValue(buildItems.size > 1)
    }

    private fun removeTimer(timer: Timer) {
        // Removes the first timer equal to this one, so when two timers are equal only one of them
        // goes.
        this@SceneActivationGroupViewModel.timers.remove(timer)
        refreshState()
    }

    private fun removeTrigger(trigger: Trigger) {
        this@SceneActivationGroupViewModel.triggers.remove(trigger)
        refreshState()
    }

    private fun startTimerEdit(timer: Timer) {
        // indexOf gives the first equal entry, or -1 when there is none. With -1, the edited value
        // that comes back through deleteTimer is ignored.
        editingTimerIndex = this@SceneActivationGroupViewModel.timers.indexOf(timer)
        timerTriggerEvent.postValue(
            TimerTriggerData(
                timer,
                this@SceneActivationGroupViewModel.timers.toTypedArray()
            )
        )
    }

    private fun startTriggerEdit(trigger: Trigger) {
        // The edit needs the device's static data. If no device in the repository matches the id,
        // an error is shown and no index or event is set.
        val data: DeviceWithStaticData? = deviceRepository
            .deviceList.find { it.device.id == trigger.deviceId }
        if (data == null) {
            showMessage(R.string.kUnexpectedErrorHappend)
            return
        }
        editingTriggerIndex = this@SceneActivationGroupViewModel.triggers.indexOf(trigger)
        deviceTriggerEvent.postValue(
            DeviceTriggerData(
                data,
                trigger,
                this@SceneActivationGroupViewModel.triggers.toTypedArray()
            )
        )
    }

    private fun saveGroup(name: String) {
        // The name must differ from every other group's name, and the comparison is
        // case-sensitive.
        if (groups?.any { it.name == name } == true) {
            showMessage(R.string.ui8_group_name_unique_error)
            return
        }
        val tg = TriggerGroup(
            name,
            negated,
            RelationBlockType.valueOf(relationType.name),
            triggers,
            timers
        )
        val existingGroup = groups?.find { it.sameWith(tg) }

        groupResult.postValue(tg)
    }

    private fun buildItems(triggers: List<Trigger>, timers: List<Timer>): List<ActivationItem> {
        // Each callback captures its own trigger, so removing or editing acts on that object and
        // not on a position in the list.
        val triggerItems = triggers.map {
            ActivationItem(
                R.drawable.trigger_device_static,
                buildTriggerName(it),
                it.deviceName,
                it.isNegated,
                editMode,
                {
                    removeTrigger(it)
                },
                {
                    startTriggerEdit(it)
                }
            )
        }
        val timerItems = timers.map {
            ActivationItem(
                R.drawable.trigger_schedule_static,
                it.name ?: getAppString(R.string.ui7_general_ucase_schedule),
                null,
                false,
                editMode,
                {
                    removeTimer(it)
                },
                {
                    startTimerEdit(it)
                }
            )
        }
        // Triggers come before timers, and the edit indexes point into each separate list rather
        // than into this combined list.
        return triggerItems + timerItems
    }
}
