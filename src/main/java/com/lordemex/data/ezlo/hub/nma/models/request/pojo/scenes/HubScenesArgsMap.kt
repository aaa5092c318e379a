/*
 * Links each scene method name to the HubScenesArgs subclass that holds its arguments. Entries are
 * grouped as actions, time conditions, state conditions, logical blocks and a house mode switch.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

/**
 * Some entries share a class: IS_ITEM_STATE and IS_BUTTON_STATE both use IsItemState, and OR and
 * AND both use Blocks. A class alone therefore does not identify one method.
 */
enum class HubScenesArgsMap(val methodName: String, val java: Class<out HubScenesArgs>) {
    SET_ITEM_VALUE("setItemValue", HubScenesArgs.SetItemValue::class.java),
    INCREASE_DIMMER("increaseDimmer", HubScenesArgs.IncreaseDimmer::class.java),
    DECREASE_DIMMER("decreaseDimmer", HubScenesArgs.DecreaseDimmer::class.java),
    SET_DEVICE_ARMED("setDeviceArmed", HubScenesArgs.SetDeviceArmed::class.java),
    SEND_CLOUD_ABSTRACT_COMMAND("sendCloudAbstractCommand", HubScenesArgs.SendCloudAbstractCommand::class.java),

    /**
     * These are conditions based on time.
     */
    IS_INTERVAL("isInterval", HubScenesArgs.IsInterval::class.java),
    IS_SUN_STATE("isSunState", HubScenesArgs.IsSunState::class.java),
    IS_DATE("isDate", HubScenesArgs.IsDate::class.java),
    IS_ONCE("isOnce", HubScenesArgs.isOnce::class.java),

    /**
     * These are conditions on house modes, item values, number comparisons and lock operations.
     */
    IS_HOUSE_MODE_CHANGED_FROM("isHouseModeChangedFrom", HubScenesArgs.IsHouseModeChangedFrom::class.java),
    IS_HOUSE_MODE_CHANGED_TO("isHouseModeChangedTo", HubScenesArgs.IsHouseModeChangedTo::class.java),
    IS_HOUSE_MODES("isHouseModes", HubScenesArgs.IsHouseModes::class.java),
    IS_ITEM_STATE("isItemState", HubScenesArgs.IsItemState::class.java),
    IS_BUTTON_STATE("isButtonState", HubScenesArgs.IsItemState::class.java),
    COMPARE_NUMBERS("compareNumbers", HubScenesArgs.CompareNumbers::class.java),
    HAS_AT_LEAST_ONE_DICTIONARY_VALUE("hasAtLeastOneDictionaryValue", HubScenesArgs.CompareNumbers::class.java),
    IS_USER_LOCK_OPERATION("isUserLockOperation", HubScenesArgs.IsUserLockOperation::class.java),

    /**
     * "or" and "and" take a list of blocks. "not" takes a single block.
     */
    OR("or", HubScenesArgs.Blocks::class.java),
    NOT("not", HubScenesArgs.Block::class.java),
    AND("and", HubScenesArgs.Blocks::class.java),

    /**
     * The constant's name differs from its string, so lookups must match on methodName.
     */
    SET_HOUSE_MODE("switchHouseMode", HubScenesArgs.SetHouseMode::class.java),
}
