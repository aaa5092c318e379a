/*
 * Immutable record of one gateway: identifiers, readiness, status, nested API and operation
 * objects, command strings, and lists of unreachable actions and reasons.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

/**
 * No property has a default, so every one must be supplied and none may be null.
 */
data class Gateway(
    val _id: String,
    val addItemDictionaryValueCommand: String,
    val api: Api,
    val forceRemoveDeviceCommand: String,
    val label: String,
    val name: String,
    val operations: Operations,
    val pluginId: String,
    val ready: Boolean,
    val reason: String,
    val removeItemDictionaryValueCommand: String,
    val setItemDictionaryValueCommand: String,
    val setItemValueCommand: String,
    val status: String,
    val unreachableActions: List<UnreachableActions>,
    val unreachableReasons: List<UnreachableReasons>
)
