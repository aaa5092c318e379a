/*
 * Extension functions that decode JSON text into response and color objects with Moshi, and encode
 * a common response body back into JSON. Each call builds its own Moshi instance rather than
 * sharing one. The two response decoders register a custom adapter, so the field mapping for those
 * types is decided inside the adapter classes.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.extensions

import com.squareup.moshi.Moshi
import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RespBodyUiBroadcast
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.CommonRespBodyAdapter
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.UiBroadcastRespBodyAdapter
import com.lordemex.data.service.mios.ws.atom_device.RgbColor
import org.json.JSONObject

/**
 * The optional requestBody goes into the adapter built for this call only, so each parse sees just
 * the request it was given, or none.
 */
fun String.deserRespCommonBody(requestBody: WsRequestBody? = null): CommonRespBody? {
    val moshi = Moshi.Builder()
        .add(CommonRespBodyAdapter(requestBody))
        .build()
    val jsonAdapter = moshi.adapter(CommonRespBody::class.java)
    return jsonAdapter.fromJson(this)
}

fun String.deserRespUiBroadcastBody(): RespBodyUiBroadcast? {
    val moshi = Moshi.Builder()
        .add(UiBroadcastRespBodyAdapter())
        .build()
    val jsonAdapter = moshi.adapter(RespBodyUiBroadcast::class.java)
    return jsonAdapter.fromJson(this)
}

/**
 * JSONObject throws JSONException unless the text is a JSON object. The re-serialized string is
 * then read by a Moshi instance with no custom adapters.
 */
fun String.parseToColor(): RgbColor?{
    // Parse the JSON string into a JSONObject
    val jsonObject = JSONObject(this)

    // Convert JSONObject to a JSON string
    val jsonString = jsonObject.toString()

    // Configure Moshi
    val moshi = Moshi.Builder().build()

    // Define the adapter for the RgbColor class
    val adapter = moshi.adapter(RgbColor::class.java)

    // Deserialize the JSON string into an RgbColor object
    return adapter.fromJson(jsonString)
}

/**
 * Unlike deserRespCommonBody, this Moshi has no CommonRespBodyAdapter, so encoding uses Moshi's
 * own mapping for CommonRespBody rather than the custom one used for decoding.
 */
fun CommonRespBody.responseBodyToJson(): String {
    val moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter(CommonRespBody::class.java)
    return jsonAdapter.toJson(this)
}
