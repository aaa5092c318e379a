/*
 * Wraps a list of scene controller items, which has no default and must be supplied.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.service.mios.ws.scene_controller_item.SceneControllerItem

data class SceneControllerItems(
    var items: List<SceneControllerItem>
)
