/*
 * Moshi adapter for lists of RestrictionPinCode: writing emits a JSON array with one object per
 * restriction, whose members come from that restriction's writeToJson; reading returns a fixed
 * one-item list without consuming the reader.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode

class RestrictionPinCodeAdapter : JsonAdapter<List<RestrictionPinCode>>() {
    // Reading is not parsed; a single empty daily restriction is returned as a placeholder
    override fun fromJson(reader: JsonReader): List<RestrictionPinCode>? {
        return listOf<RestrictionPinCode>(RestrictionDailyPinCode("", ""))
    }

    override fun toJson(writer: JsonWriter, value: List<RestrictionPinCode>?) {
        writer.beginArray()
        // A null list skips this loop, so the output is still an empty array, never JSON null.
        value?.forEach {
            writer.beginObject()
            it.writeToJson(writer)
            writer.endObject()
        }
        writer.endArray()
    }

}
