package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events

/**
 * Value types of hub scene block fields, by the type name the hub uses.
 */
enum class SceneFieldTypes(val typeName: String) {
    BOOLEAN("bool"),
    DICTIONARY_ID("dictionary.id"),
    TOKEN("token"),
    INTEGER("int"),
    FLOAT("float"),
    STRING("string")
}
