package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events

/**
 * Hub scene trigger blocks an event maps to, by the hub method name.
 */
enum class AtomTriggerType(val methodName: String) {
    IS_ITEM_STATE("isItemState"),
    IS_BUTTON_STATE("isButtonState"),
    COMPARE_NUMBERS("compareNumbers"),
    HAS_AT_LEAST_ONE_DICTIONARY_VALUE("hasAtLeastOneDictionaryValue"),
    IS_USER_LOCK_OPERATION("isUserLockOperation")
}
