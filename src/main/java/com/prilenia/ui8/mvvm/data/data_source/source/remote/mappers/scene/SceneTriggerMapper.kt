/*
 * Turns a scene's schedule timers, device triggers and trigger groups into a list of hub
 * when-block triggers. mapScene is the only public entry point. It maps loose triggers first, then
 * loose timers, then each group, and every group maps its own triggers and timers by the same
 * path. Timers are dispatched by schedule type and, for daily, weekly and monthly ones, also by
 * the first character of their time. Triggers are dispatched by their atom scene type. Any trigger
 * or group flagged as negated is wrapped in a NOT block, and time-based blocks get extra fields
 * from the injected TimeMapping.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene

import com.prilenia.scene.enums.ScheduleType
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenBlockOption
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.BlockType
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import java.util.LinkedList

/**
 * Maps Vera scene timers, triggers and trigger groups to Ezlo hub when-blocks.
 */
class SceneTriggerMapper(private val timeMapping: TimeMapping) {

    // ─── Negation ────────────────────────────────────────────────────────────

    private fun wrapNegated(trigger: WhenTrigger): WhenTrigger = WhenTrigger(
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = BlockType.NOT.type,
                args = HubScenesArgs.Block()
            )
        ),
        fields = listOf(
            SceneField(name = "block", type = "block", value = trigger)
        )
    )

    // ─── Blocks ──────────────────────────────────────────────────────────────

    private fun createBlocksTrigger(
        relation: String,
        triggers: List<WhenTrigger>,
        description: String? = null
    ): WhenTrigger = WhenTrigger(
        blockName = description,
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = relation,
                args = HubScenesArgs.Blocks()
            )
        ),
        fields = listOf(
            SceneField(name = "blocks", type = "blocks", value = triggers)
        )
    )

    // ─── Template resolution ─────────────────────────────────────────────────

    private fun resolveTemplate(trigger: Trigger): String {
        val template = trigger.template
        val itemTrigger = trigger.atomTriggers?.firstOrNull { it.isItem() }

        // The first atom trigger for which isItem() holds supplies the value cut out of the
        // template. For example, template "dev_42_on" with value 42 becomes "dev__on" and then
        // "devon", because every underscore is removed.
        val value = itemTrigger?.value
        return if (value != null) {
            template?.replace(value.toString(), "")?.replace("_", "") ?: ""
        } else {
            // Without an item value the template is returned unchanged. A null template yields an
            // empty string in both branches.
            template ?: ""
        }
    }

    // ─── Trigger builders ────────────────────────────────────────────────────

    private fun createDateTrigger(timer: Timer): WhenTrigger {
        // Any schedule id other than weekly or monthly, daily included, produces the "daily" type
        // string.
        val type = when (timer.type) {
            ScheduleType.WEEKLY.id -> "weekly"
            ScheduleType.MONTHLY.id -> "monthly"
            else -> "daily"
        }

        // The weekdays and days arguments are set only for weekly and monthly timers, so a daily
        // timer carries neither. The time field wraps the single timer time in a list.
        return WhenTrigger(
            blockOptions = WhenBlockOption(
                HubScenesMethod(
                    name = HubScenesArgsMap.IS_DATE.methodName,
                    args = HubScenesArgs.IsDate(
                        weekdays = if (timer.type == ScheduleType.WEEKLY.id) "weekdays" else null,
                        days = if (timer.type == ScheduleType.MONTHLY.id) "days" else null
                    )
                )
            ),
            fields = mutableListOf(
                SceneField(name = "type", type = "string", value = type),
                SceneField(name = "time", type = "24_hours_time_array", value = arrayListOf(timer.time))
            ).apply {
                // TimeMapping's extra fields are appended after the type and time fields, so they
                // always follow them in the output.
                addAll(timeMapping.toTimeFields(timer))
            }
        )
    }

    // The first character of the time selects sunrise or sunset, the last one the offset sign.
    private fun createSunTrigger(timer: Timer): WhenTrigger {
        // Only 'R' selects sunrise; any other first character, including the 'T' that
        // createTimeTrigger routes here, selects sunset.
        val sun = if (timer.time?.first() == 'R') "sunrise" else "sunset"
        val shift = timer.time?.last()
        // A trailing '+' or '-' picks the after or before value. Any other last character, or a
        // null time, falls back to in-time.
        val given = when (shift) {
            '+' -> TimeMapping.getAfter()
            '-' -> TimeMapping.getBefore()
            else -> TimeMapping.getIntime()
        }
        return WhenTrigger(
            blockOptions = WhenBlockOption(
                HubScenesMethod(
                    name = HubScenesArgsMap.IS_SUN_STATE.methodName,
                    args = HubScenesArgs.IsSunState(
                        sunstate = sun,
                        time = "time",
                        weekdays = if (timer.type == ScheduleType.WEEKLY.id) "weekdays" else null,
                        days = if (timer.type == ScheduleType.MONTHLY.id) "days" else null
                    )
                )
            ),
            fields = mutableListOf(
                SceneField(name = sun, type = "string", value = given)
            ).apply {
                // An offset field is added only when the trigger is not in-time, and it holds the
                // characters between the first and last one. For example, "T00:15:00-" yields
                // sunset, before and the interval "00:15:00".
                if (given != TimeMapping.getIntime()) {
                    timer.time?.let { time ->
                        add(
                            SceneField(
                                name = "time",
                                type = "hms_interval",
                                value = time.substring(1, time.length - 1)
                            )
                        )
                    }
                }
            }.apply {
                // The TimeMapping fields come after the sun field and the optional offset field.
                addAll(timeMapping.toTimeFields(timer))
            }
        )
    }

    /**
     * A time starting with 'R' or 'T' becomes a sun-state block. Every other time, including a
     * null one, becomes a date block.
     */
    private fun createTimeTrigger(timer: Timer): WhenTrigger = when (timer.time?.first()) {
        'R', 'T' -> createSunTrigger(timer)
        else -> createDateTrigger(timer)
    }

    /**
     * A null absolute time is passed to TimeMapping as an empty string, so the block is still
     * built.
     */
    private fun createOnceTrigger(timer: Timer): WhenTrigger = WhenTrigger(
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = "isOnce",
                args = HubScenesArgs.isOnce()
            )
        ),
        fields = timeMapping.toSceneFields((timer.absoluteTime ?: ""))
    )

    /**
     * A null interval is stored as an empty string in the single interval field.
     */
    private fun createIntervalTrigger(timer: Timer): WhenTrigger = WhenTrigger(
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = "isInterval",
                args = HubScenesArgs.IsInterval()
            )
        ),
        fields = listOf(
            SceneField(name = "interval", type = "interval", value = timer.interval ?: "")
        )
    )

    /**
     * blockId comes from the resolved template and label from the trigger text. The armed argument
     * is named only when armedState is true and is otherwise left null.
     */
    private fun createItemStateTrigger(trigger: Trigger): WhenTrigger = WhenTrigger(
        blockId = resolveTemplate(trigger),
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = AtomTriggerType.IS_ITEM_STATE.methodName,
                args = HubScenesArgs.IsItemState(
                    armed = if (trigger.armedState) "armed" else null
                )
            )
        ),
        fields = collectArguments(trigger),
        label = trigger.text
    )

    /**
     * Uses the same IsItemState argument type as the item-state builder and differs from it only
     * in the method name.
     */
    private fun createButtonStateTrigger(trigger: Trigger): WhenTrigger = WhenTrigger(
        blockId = resolveTemplate(trigger),
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = AtomTriggerType.IS_BUTTON_STATE.methodName,
                args = HubScenesArgs.IsItemState(
                    armed = if (trigger.armedState) "armed" else null
                )
            )
        ),
        fields = collectArguments(trigger),
        label = trigger.text
    )

    /**
     * This builder and the two after it share the same blockId, fields and label wiring. They
     * differ only in method name and argument type.
     */
    private fun createDictionaryValueTrigger(trigger: Trigger): WhenTrigger = WhenTrigger(
        blockId = resolveTemplate(trigger),
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = AtomTriggerType.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.methodName,
                args = HubScenesArgs.HasAtLeastOneDictionaryValue()
            )
        ),
        fields = collectArguments(trigger),
        label = trigger.text
    )

    private fun createCompareNumbersTrigger(trigger: Trigger): WhenTrigger = WhenTrigger(
        blockId = resolveTemplate(trigger),
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = AtomTriggerType.COMPARE_NUMBERS.methodName,
                args = HubScenesArgs.CompareNumbers()
            )
        ),
        fields = collectArguments(trigger),
        label = trigger.text
    )

    private fun createUserLockTrigger(trigger: Trigger): WhenTrigger = WhenTrigger(
        blockId = resolveTemplate(trigger),
        blockOptions = WhenBlockOption(
            HubScenesMethod(
                name = AtomTriggerType.IS_USER_LOCK_OPERATION.methodName,
                args = HubScenesArgs.IsUserLockOperation()
            )
        ),
        fields = collectArguments(trigger),
        label = trigger.text
    )

    private fun collectArguments(trigger: Trigger): MutableList<SceneField> {
        // When arguments is null, the let is skipped and no atom triggers are added. In that case
        // the result is empty even if atomTriggers has entries.
        val args = mutableListOf<SceneField>()

        // subtract keeps the order of atomTriggers and drops duplicates. Atom triggers that
        // also appear as an argument's sceneField are left out.
        args.addAll(
            trigger.arguments?.let { orderArguments ->
                trigger.atomTriggers?.subtract(
                    orderArguments.mapNotNull { it.sceneField }
                )?.toMutableList()
            } ?: mutableListOf()
        )

        // Each argument's sceneField is then appended with the argument's own value, so each
        // field appears once.
        args.addAll(
            trigger.arguments?.mapNotNull { argument ->
                argument.sceneField?.copy(value = argument.value)
            } ?: mutableListOf()
        )

        // A new mutable list is built on each call, so every builder gets its own field list.
        return args
    }

    // ─── Timer/trigger/group dispatch ────────────────────────────────────────

    private fun mapTimers(timers: List<Timer>?): List<WhenTrigger> =
        timers?.map { mapTimer(it) } ?: emptyList()

    /**
     * DAILY, WEEKLY and MONTHLY all go through createTimeTrigger, which then chooses between sun
     * and date blocks. An unrecognised type throws IllegalArgumentException, which aborts the
     * whole mapScene call.
     */
    private fun mapTimer(timer: Timer): WhenTrigger = when (timer.type) {
        ScheduleType.ONCE.id -> createOnceTrigger(timer)
        ScheduleType.INTERVAL.id -> createIntervalTrigger(timer)
        ScheduleType.DAILY.id -> createTimeTrigger(timer)
        ScheduleType.WEEKLY.id -> createTimeTrigger(timer)
        ScheduleType.MONTHLY.id -> createTimeTrigger(timer)
        else -> throw IllegalArgumentException("Unknown Timer type: ${timer.type}")
    }

    private fun mapTrigger(trigger: Trigger): WhenTrigger {
        // The when has no else branch, so it must stay exhaustive over AtomTriggerType. A new
        // trigger type will not compile until a builder is added here.
        val base = when (trigger.atomSceneType) {
            AtomTriggerType.IS_ITEM_STATE -> createItemStateTrigger(trigger)
            AtomTriggerType.IS_BUTTON_STATE -> createButtonStateTrigger(trigger)
            AtomTriggerType.HAS_AT_LEAST_ONE_DICTIONARY_VALUE -> createDictionaryValueTrigger(trigger)
            AtomTriggerType.COMPARE_NUMBERS -> createCompareNumbersTrigger(trigger)
            AtomTriggerType.IS_USER_LOCK_OPERATION -> createUserLockTrigger(trigger)
        }
        // Negation wraps the finished block instead of changing it, so the inner block keeps its
        // id, fields and label.
        return if (trigger.isNegated) wrapNegated(base) else base
    }

    /**
     * Each group becomes one blocks node whose relation and name come from the group. Its members
     * are mapped by the same path as top-level triggers and timers, so groups nest the same
     * structure.
     */
    private fun mapTriggerGroups(groups: List<TriggerGroup>?): List<WhenTrigger> =
        groups?.map { group ->
            val block = createBlocksTrigger(
                relation = group.relation.type,
                triggers = mapTriggersAndTimers(group.triggers, group.timers),
                description = group.name
            )
            // The NOT wrapper goes around the whole group block, which negates the combined
            // relation rather than each member.
            if (group.isNegated) wrapNegated(block) else block
        } ?: emptyList()

    private fun mapTriggersAndTimers(
        triggers: List<Trigger>?,
        timers: List<Timer>?
    ): List<WhenTrigger> {
        val mapped = triggers?.map { mapTrigger(it) } ?: emptyList()
        // Triggers come before timers in the result, and a null list on either side adds nothing.
        return mapped + mapTimers(timers)
    }

    // ─── Public API ──────────────────────────────────────────────────────────

    fun mapScene(
        timers: List<Timer>?,
        triggers: List<Trigger>?,
        triggerGroups: List<TriggerGroup>?,
        relationType: String
    ): List<WhenTrigger> {
        // The order is fixed: top-level triggers, then top-level timers, then groups. That order
        // carries into the combined blocks node.
        val mapped = LinkedList<WhenTrigger>()
        mapped.addAll(mapTriggersAndTimers(triggers, timers))
        mapped.addAll(mapTriggerGroups(triggerGroups))

        // With two or more blocks, the list collapses into one blocks node using relationType.
        // With zero or one, the list is returned as is and relationType is ignored, so a single
        // timer alone yields a one-element list holding its date or sun block.
        return if (mapped.size > 1) {
            listOf(createBlocksTrigger(relationType, mapped))
        } else {
            mapped
        }
    }
}
