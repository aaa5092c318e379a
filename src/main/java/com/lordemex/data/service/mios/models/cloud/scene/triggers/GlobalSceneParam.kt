package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * A node of a cloud scene's trigger tree. Like an action, each node carries its kind in "name";
 * the operators hold further nodes in "parameters", the leaves a value.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "name")
@JsonSubTypes(
    JsonSubTypes.Type(value = GlobalSceneAndParam::class, name = "and"),
    JsonSubTypes.Type(value = GlobalSceneOrParam::class, name = "or"),
    JsonSubTypes.Type(value = GlobalSceneNotParam::class, name = "not"),
    JsonSubTypes.Type(value = GlobalSceneEqualParam::class, name = "equal"),
    JsonSubTypes.Type(value = GlobalSceneNotEqualParam::class, name = "not_equal"),
    JsonSubTypes.Type(value = GlobalSceneLessThanParam::class, name = "less_than"),
    JsonSubTypes.Type(value = GlobalSceneGreaterThanParam::class, name = "greater_than"),
    JsonSubTypes.Type(value = GlobalSceneManualParam::class, name = "manual"),
    JsonSubTypes.Type(value = GlobalSceneStaticParam::class, name = "static"),
    JsonSubTypes.Type(value = GlobalSceneAbstractCommandParam::class, name = "abstract_command"),
    JsonSubTypes.Type(value = GlobalSceneAbstractValueParam::class, name = "abstract_value"),
    JsonSubTypes.Type(value = GlobalSceneTargetModeParam::class, name = "target_mode"),
    JsonSubTypes.Type(value = GlobalSceneTargetStatusParam::class, name = "target_status")
)
interface GlobalSceneParam
