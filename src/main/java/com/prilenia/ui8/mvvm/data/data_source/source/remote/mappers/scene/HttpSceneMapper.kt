/*
 * Turns a list of hub "when" blocks into HttpSceneData: a scene that carries a trigger operator,
 * flat device triggers and timers, plus a list of AND/OR trigger groups. toHttpSceneData is the
 * entry point. It reads the first block to pick the operator and the list of top-level blocks,
 * then sends each block down one of three paths: relation blocks go to buildTriggerGroup,
 * NOT-wrapped relation blocks become negated groups, and every other block goes to mapTrigger.
 * mapTrigger unwraps NOT and hands simple blocks to buildDeviceTrigger and schedule blocks to
 * buildTimers. Each call builds its own lists, so no state is shared between calls.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene

import android.content.Context
import com.prilenia.core.DataCoreManager
import com.prilenia.scene.enums.ScheduleType
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.buildName
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNull
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.BaseDateTime
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.IsDate
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.IsInterval
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.IsSunState
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.isOnce
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.BlockType
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.RelationBlockType
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.domain.useCases.scene.models.HttpSceneData
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale

/**
 * context is used only to build timer names through buildName, and timeMapping pulls time,
 * weekday, day and sun values out of block fields.
 */
class HttpSceneMapper(
    private val context: Context,
    private val timeMapping: TimeMapping
) {

    /**
     * Methods on this list become device Trigger objects, and any other non-logical method is
     * tried as a timer.
     */
    private val simpleBlockNames: List<String> = listOf(
        HubScenesArgsMap.IS_ITEM_STATE.methodName,
        HubScenesArgsMap.IS_BUTTON_STATE.methodName,
        HubScenesArgsMap.COMPARE_NUMBERS.methodName,
        HubScenesArgsMap.IS_USER_LOCK_OPERATION.methodName,
        HubScenesArgsMap.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.methodName
    )

    /**
     * buildTimers returns null for these names, and the match is exact and case-sensitive.
     */
    private val logicalBlockNames: List<String> = listOf(
        HubScenesArgsMap.OR.methodName,
        HubScenesArgsMap.AND.methodName,
        HubScenesArgsMap.NOT.methodName
    )

    /**
     * Days take precedence over weekdays, so a block with both set is MONTHLY, and a block with
     * neither is DAILY.
     */
    private fun resolveRecurrence(time: BaseDateTime): ScheduleType =
        when {
            time.days != null     -> ScheduleType.MONTHLY
            time.weekdays != null -> ScheduleType.WEEKLY
            else                  -> ScheduleType.DAILY
        }

    private fun isLogicalBlock(trigger: WhenTrigger): Boolean =
        trigger.blockOptions.method.name in logicalBlockNames

    private fun isSimpleBlock(trigger: WhenTrigger): Boolean =
        trigger.blockOptions.method.name in simpleBlockNames

    /**
     * Unlike the list lookups above, this match ignores case.
     */
    private fun isNotBlock(trigger: WhenTrigger): Boolean =
        BlockType.NOT.type.equals(trigger.blockOptions.method.name, ignoreCase = true)

    /**
     * The name is lowercased with the default locale before it is compared with the AND and OR
     * type strings, so NOT does not count as a relation block.
     */
    private fun isRelationBlock(trigger: WhenTrigger): Boolean {
        val name = trigger.blockOptions.method.name.lowercase(Locale.getDefault())
        return name == BlockType.AND.type || name == BlockType.OR.type
    }

    /**
     * Produces one timer for each time string in the field named by date.time. All of them share
     * the same recurrence, weekdays value and days value. For example, times "08:00" and "20:00"
     * give two timers.
     */
    private fun buildDateTimers(
        fields: List<SceneField>?,
        date: IsDate
    ): LinkedList<Timer> {
        val timers = LinkedList<Timer>()
        // If that field is missing or its value is not a List, the loop below is skipped and an
        // empty list is returned.
        val asList = fields?.firstOrNull { it.name == date.time }?.value as? List<String>
        val type = resolveRecurrence(date)
        val dateStr = timeMapping.weekdaysValue(fields, date)
        val timeStr = timeMapping.daysValue(fields, date)

        if (asList != null)
            for (item in asList) {
                // The weekdays value goes in the fifth argument, the days value in the sixth, and
                // the normalized time in the eighth.
                Timer(null, type.id, null, null, dateStr, timeStr, null, timeMapping.normalizeTime(item), 1)
                    .also { it.name = it.buildName(context) }
                    .also { timers.add(it) }
            }
        return timers
    }

    /**
     * Always returns a single timer, whose interval string is read from the field named by
     * interval.interval. That string is null when the field is absent.
     */
    private fun buildIntervalTimers(
        fields: List<SceneField>?,
        interval: IsInterval
    ): List<Timer> =
        listOf(
            Timer(
                null,
                ScheduleType.INTERVAL.id,
                null,
                fields
                    ?.firstOrNull { it.name == interval.interval }
                    ?.value as String?,
                null,
                null,
                null,
                null,
                1
            ).also { it.name = it.buildName(context) }
        )

    /**
     * The same date-time string fills both the seventh and eighth Timer arguments, and it is null
     * when fields is null.
     */
    private fun buildOnceTimers(
        fields: List<SceneField>?,
        once: isOnce
    ): List<Timer> {
        val date = fields?.let { timeMapping.toDateTimeString(it, once) }
        return listOf(
            Timer(null, ScheduleType.ONCE.id, null, null, null, null, date, date, 1)
                .also { it.name = it.buildName(context) }
        )
    }

    /**
     * A NOT block wraps its target in the value of its first field. That target is mapped with
     * negated set to true. If the value is not a WhenTrigger, the result is null.
     */
    private fun mapTrigger(
        trigger: WhenTrigger,
        devices: List<EzloDevice>
    ): SimpleTrigger? =
        if (isNotBlock(trigger))
            mapNegatableTrigger(
                whenTrigger = trigger
                    .fields
                    ?.firstOrNull()
                    ?.value as? WhenTrigger,
                devices = devices,
                negated = true
            )
        else
            mapNegatableTrigger(trigger, devices, false)

    /**
     * Returns null only when whenTrigger is null. Otherwise it returns a SimpleTrigger whose timer
     * or trigger may still be null, and callers skip those empty parts.
     */
    private fun mapNegatableTrigger(
        whenTrigger: WhenTrigger?,
        devices: List<EzloDevice>,
        negated: Boolean
    ): SimpleTrigger? =
        whenTrigger?.let {
            // Every non-simple block takes the timer path, but only the first timer is kept. For
            // an IS_DATE block with two times, the second one is dropped here.
            if (isSimpleBlock(it) == false)
                SimpleTrigger(timer = buildTimers(it)?.firstOrNull()?.also { timer -> timer.isNegated = negated })
            else
                SimpleTrigger(trigger = buildDeviceTrigger(it, devices)?.also { trigger -> trigger.isNegated = negated })
        }

    /**
     * Always a single timer. The time comes from toSunTime, and the recurrence follows the same
     * days-over-weekdays rule as date timers.
     */
    private fun buildSunTimers(
        fields: List<SceneField>?,
        state: IsSunState
    ): List<Timer> =
        listOf(
            Timer(
                null,
                resolveRecurrence(state).id,
                null,
                null,
                timeMapping.weekdaysValue(fields, state),
                timeMapping.daysValue(fields, state),
                null,
                timeMapping.toSunTime(fields, state),
                1
            ).also { it.name = it.buildName(context) }
        )

    /**
     * Each branch casts method.args to the type that matches its method name. Unknown methods give
     * null.
     */
    private fun buildTimers(trigger: WhenTrigger): List<Timer>? {
        if (isSimpleBlock(trigger) || isLogicalBlock(trigger)) return null
        val method = trigger.blockOptions.method
        val fields = trigger.fields
        return when (method.name) {
            HubScenesArgsMap.IS_INTERVAL.methodName -> buildIntervalTimers(fields, method.args as IsInterval)
            HubScenesArgsMap.IS_ONCE.methodName     -> buildOnceTimers(fields, method.args as isOnce)
            HubScenesArgsMap.IS_DATE.methodName     -> buildDateTimers(fields, method.args as IsDate)
            HubScenesArgsMap.IS_SUN_STATE.methodName -> buildSunTimers(fields, method.args as IsSunState)
            else                                    -> null
        }
    }

    private fun buildDeviceTrigger(
        trigger: WhenTrigger,
        devices: List<EzloDevice>
    ): Trigger? {
        // Non-simple blocks give null here, so schedule blocks never produce a device trigger.
        if (isSimpleBlock(trigger) == false) return null
        val fields = trigger.fields

        val itemId = fields?.firstOrNull { it.name == "item" }?.value as String?
        val deviceId = devices.firstOrNull { device -> device.items.any { it._id == itemId } }?._id
        // The device is fetched again by id from DataCoreManager, and its items, not those from
        // the passed list, are used below.
        val device = deviceId?.let { DataCoreManager.getEzloDeviceById(it) }
        val ezloItems = device?.items
        // Takes the first item whose id equals the value of any field, not only the "item" field.
        val ezloItem = ezloItems?.firstOrNull { item -> fields?.any { it.value == item._id } == true }
        val isArmed = fields?.firstOrNull { it.name == "armed" }?.value as Boolean? ?: false
        val type = with(TriggerMapper) { ezloItem.getUnitText() }
        // A Trigger is built only when blockId, fields, deviceId and ezloItem are all present.
        // Otherwise the result is null.
        val trigger = trigger.blockId?.let { blockId ->
            fields?.let { fields ->
                deviceId?.let { deviceId ->
                    ezloItem?.let { ezloItem ->
                        Trigger(
                            deviceId = deviceId,
                            name = with(TriggerMapper) { trigger.buildEventLabel(type, ezloItems) }?.text ?: "",
                            template = TriggerMapper.buildBlockId(blockId, ezloItem) ?: "",
                        ).also {
                            it.arguments = TriggerMapper.buildArguments(trigger, ezloItems).toMutableList()
                            it.armedState = isArmed
                            it.atomSceneType = with(TriggerMapper) { trigger.blockOptions.method.name.toAtomTriggerType() }
                            it.atomTriggers = fields.toMutableList()
                            it.text = trigger.label
                            // device is non-null here, because ezloItem could only be found
                            // through device?.items.
                            it.deviceName = device!!.name
                        }
                    }
                }
            }
        }
        return trigger
    }

    /**
     * Builds one group from a relation block. Its children sit as a list in the value of the
     * block's first field.
     */
    private fun buildTriggerGroup(
        trigger: WhenTrigger,
        devices: List<EzloDevice>
    ) : TriggerGroup {
        // Only an exact lowercase match with the OR type gives OR. Any other name gives AND.
        val relationOperator = if (trigger.blockOptions.method.name.lowercase(Locale.getDefault()) == BlockType.OR.type)
                                    RelationBlockType.OR
                                else
                                    RelationBlockType.AND
        val simpleTriggers = ArrayList<Trigger>()
        val simpleTimers = ArrayList<Timer>()
        // Each child is mapped with mapTrigger, and its trigger and timer are split into separate
        // lists. A child that yields neither adds nothing to the group.
        mapTriggers(trigger
                        .fields
                        ?.firstOrNull()
                        ?.value as? List<WhenTrigger>,
                    devices)
            ?.forEach { result ->
                result.trigger?.let { simpleTriggers.add(it) }
                result.timer?.let { simpleTimers.add(it) }
            }
        return TriggerGroup(
            name = trigger.blockName ?: "",
            relation = relationOperator,
            triggers = simpleTriggers,
            timers = simpleTimers
        )
    }

    /**
     * A null list gives null. Blocks that mapTrigger cannot map are dropped, so the result may be
     * shorter than the input.
     */
    private fun mapTriggers(triggers: List<WhenTrigger>?, devices: List<EzloDevice>): ArrayList<SimpleTrigger>? =
        triggers?.mapNotNull { mapTrigger(it, devices) }?.let { ArrayList(it) }

    fun toHttpSceneData(whenTriggers: List<WhenTrigger>, devices: List<EzloDevice>): HttpSceneData {
        val statisticsMapper = HttpScene.Builder()
        val timers = ArrayList<Timer>()
        val triggers = ArrayList<Trigger>()
        val triggerGroups = ArrayList<TriggerGroup>()
        var topLevelTriggers: List<WhenTrigger>? = whenTriggers
        // With no blocks, an empty default HttpSceneData is returned.
        if (whenTriggers.isEmpty()) return HttpSceneData.Builder().build()
        val whenTrigger = whenTriggers[0]

        // An unnamed AND/OR root block sets the scene operator; its children become the top-level triggers
        if (isRelationBlock(whenTrigger) && whenTrigger.blockName.isNull()) {
            statisticsMapper.setTriggersOperator(
                RelationBlockType.get(whenTrigger.blockOptions.method.name)?.type ?: RelationBlockType.AND.type
            )
            // If the first field does not hold a list, topLevelTriggers becomes null. The scene
            // then gets an operator but no triggers or timers.
            topLevelTriggers = whenTrigger.fields?.firstOrNull()?.value as? ArrayList<WhenTrigger>
        } else
            statisticsMapper.setTriggersOperator(RelationBlockType.OR.type)

        if (topLevelTriggers.isNullOrEmpty() == false)
            for (self in topLevelTriggers) {
                when {
                    // A relation block becomes its own TriggerGroup and never adds to the flat
                    // triggers or timers.
                    self.let { isRelationBlock(it) } -> triggerGroups.add(buildTriggerGroup(self, devices))
                    self.let { isNotBlock(it) } -> {
                        val negatedTrigger = self
                            .fields
                            ?.firstOrNull()
                            ?.value as? WhenTrigger
                        // A NOT that wraps a relation block gives that group with isNegated set.
                        // Any other NOT goes through mapTrigger, which does the unwrapping and
                        // negation itself.
                        if (negatedTrigger != null && isRelationBlock(negatedTrigger))
                            triggerGroups.add(buildTriggerGroup(negatedTrigger, devices).copy(isNegated = true))
                        else
                            mapTrigger(self, devices)?.also { it.trigger?.let { triggers.add(it) }; it.timer?.let { timers.add(it) } }
                    }
                    else ->
                        mapTrigger(self, devices)?.also {
                            it.trigger?.let { triggers.add(it) }; it.timer?.let { timers.add(it) }
                        }
                }
            }
        // The scene builder holds only the flat triggers and timers. Groups go to HttpSceneData
        // separately.
        statisticsMapper.setTimers(timers)
        statisticsMapper.setTriggers(triggers)
        return HttpSceneData.Builder()
            .setTriggerGroups(triggerGroups)
            .setScene(statisticsMapper.build())
            .build()
    }

    /**
     * Results from mapNegatableTrigger set at most one of the two fields.
     */
    data class SimpleTrigger(
        val timer: Timer? = null,
        val trigger: Trigger? = null
    )
}
