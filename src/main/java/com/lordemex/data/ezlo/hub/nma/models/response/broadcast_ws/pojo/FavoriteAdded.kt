package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

/*
* This pojo class represent the model to unmarshal the json data of FavoriteAdded response
* */
data class FavoriteAdded(
    var devices: MutableList<String> = mutableListOf()
)
