package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

/*
* This pojo class represent the model to unmarshal the json data of DeviceUpdated response
* */
data class DeviceUpdated(
    val _id: String = "",
    val armed: Boolean? = null,
    val name: String? = null,
    val reachable: Boolean? = null,
    val roomId: String? = null,
    var status: String? = null
)
