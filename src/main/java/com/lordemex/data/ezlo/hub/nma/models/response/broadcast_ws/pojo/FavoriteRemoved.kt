package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

/*
* This pojo class represent the model to unmarshal the json data of FavoriteRemoved response
* */
data class FavoriteRemoved(
    var devices: MutableList<String> = mutableListOf()
)
