/*
 * Wraps one read-only list of SceneControllerItem entries, with no defaults.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.lordemex.data.service.mios.ws.scene_controller_item.SceneControllerItem

data class SceneControllerActionsChanged(
    val items: List<SceneControllerItem>
)
