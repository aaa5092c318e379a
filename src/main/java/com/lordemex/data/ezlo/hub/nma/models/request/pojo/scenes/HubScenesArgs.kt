/*
 * Defines the argument sets for hub scene blocks as one sealed hierarchy, so a `when` over
 * HubScenesArgs can be checked for exhaustiveness. Most variants hold only String fields whose
 * defaults spell out a key name, so an instance built with no arguments carries those names as its
 * values. ItemArgs and BaseDateTime are open bases: ItemArgs supplies a shared item field, and
 * BaseDateTime supplies time, weekdays and days, which its data subclasses redeclare as overrides.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

sealed class HubScenesArgs {
    /**
     * ItemArgs is open and not a data class, so subclasses inherit item with its default.
     */
    open class ItemArgs(val item: String = "item"): HubScenesArgs()

    // Devices
    data class SetItemValue(val value: String = "value") : ItemArgs()
    /**
     * IncreaseDimmer and DecreaseDimmer are plain classes, so two instances are equal only by
     * identity, unlike the data variants.
     */
    class IncreaseDimmer: ItemArgs()
    class DecreaseDimmer: ItemArgs()

    data class SetDeviceArmed(
        val device: String = "device",
        val deviceFlag: String = "deviceFlag"
    ): HubScenesArgs()

    // Abstracts
    data class SendCloudAbstractCommand(
        val abstractId: String = "abstract",
        val capability: String = "capability",
        val command: String = "command",
        val parameters: String = "parameters"
    ) : HubScenesArgs()

    // House Mode
    data class IsHouseModeChangedFrom(
        // VeraCloudHouseMode.class
        val houseMode: String = "houseMode"
    ) : HubScenesArgs()

    data class IsHouseModeChangedTo(
        // VeraCloudHouseMode.class
        val houseMode: String = "houseMode"
    ) : HubScenesArgs()

    data class IsHouseModes(
        // VeraCloudHouseMode.class
        val houseModes: String = "houseMode"
    ) : HubScenesArgs()

    data class SetHouseMode(
        // VeraCloudHouseMode.class
        val houseMode: String = "houseMode"
    ) : HubScenesArgs()

    // Time and Date
    data class IsInterval(
        // TimeUnit.class
        val interval: String = "interval"
    ) : HubScenesArgs()

    /**
     * Subclasses call BaseDateTime() without arguments, so the base backing fields stay null while
     * the overriding constructor properties hold the real values.
     */
    open class BaseDateTime(
        // ex. 09:23,T,-56,-6,2\n35:28
        open var time: String? = null,
        // VTimeWeekdays.class
        open var weekdays: String? = null,
        // VTimeDays.class
        open var days: String? = null
    ) : HubScenesArgs()

    /**
     * IsSunState has no defaults, so all four values must be passed, though the last three may be
     * null.
     */
    data class IsSunState(
        // Sun.Sunstate.class
        val sunstate: String,
        // ex. 09:23,T,-56,-6,2\n35:28
        override var time: String?,
        // VTimeWeekdays.class
        override var weekdays: String?,
        // VTimeDays.class
        override var days: String?
    ) : BaseDateTime()

    /**
     * IsDate defaults time to "time", where the base default is null.
     */
    data class IsDate(
        // VTimeType.class
        val type: String = "type",
        override var time: String? = "time", // Nullable 2nd arg
        override var weekdays: String? = null,
        override var days: String? = null
    ) : BaseDateTime()

    data class IsItemState(
        val item: String = "item",
        val value: String = "value",
        // Additional status/traits
        val armed: String? = null
    ): HubScenesArgs()

    data class CompareNumbers(
        val item: String = "item",
        val value: String = "value",
        // VContextComparators.class
        val comparator: String? = "comparator"
    ): HubScenesArgs()

    // Internal

    // Search section
    data class Blocks(val blocks: String = "blocks") : HubScenesArgs()
    data class Block(val block: String = "block") : HubScenesArgs()

    // Match section
    // also: VContextDictionaryValues.class
    data class HasAtLeastOneDictionaryValue(
        val item: String = "item",
        val value: String = "value"
    ): HubScenesArgs()

    data class IsUserLockOperation(
        val item: String = "item",
        val state: String = "state",
        val user: String? = "user"
    ): HubScenesArgs()

    /**
     * isOnce does not extend BaseDateTime, so its time is a non-null val rather than an
     * overridable var.
     */
    data class isOnce(
        val time: String = "time", // Ex. "06:00:00 AM",
        val day: String = "day",  // Month day (1-31)
        val month: String = "month", // monthJan(1), monthDec(12)
        val year: String = "year" // Ex. "2004"
    ) : HubScenesArgs()
}
