/*
 * Describes one field of a scene event, with its name, type, value and optional choices. Its
 * checks classify the field by which optional properties are set.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events

import java.io.Serializable

data class SceneField
(
    val name: String,

    val scale: String? = null,

    val type: String? = null,

    val value: Any?,

    val editable: Boolean? = false,

    val options: List<FieldOptions>? = null,

    val optionItemValue: Map<String, Any>? = null,

    ) : Serializable
{

    fun hasOptionItemValue(): Boolean
    {
        return optionItemValue != null
    }

    fun hasOptions(): Boolean
    {
        return options != null && options.isNotEmpty()
    }

    fun isComparator(): Boolean
    {
        return name == "comparator"
    }

    fun isEditable(): Boolean
    {
        return editable ?: false
    }

    fun isEvent(): Boolean
    {
        // Only a null check applies to optionItemValue, so an empty map still makes the field an
        // event, while an empty options list does not.
        return isEditable() || hasOptions() || hasOptionItemValue()
    }

    fun isItem(): Boolean
    {
        return name == SceneFieldValue.ValueItem
    }
}
