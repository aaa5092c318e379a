package com.lordemex.data.service.mios.models.controller.userdata.http.scene

/**
 * Logic blocks of a scene's trigger tree, by the method name the hub uses for them.
 */
enum class BlockType(val type: String) {
    AND("and"),
    OR("or"),
    NOT("not")
}
