/*
 * Turns a request object into a WsRequestBody that holds the object's id, its method and its JSON
 * from Moshi. The three functions differ only in which custom adapters their Moshi instance gets.
 * Each builds a new Moshi on every call, so no adapter state is shared between requests.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.builder

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.HubScenesFieldAdapter
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.HubScenesMethodAdapter
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.RestrictionPinCodeAdapter
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode

object BodyBuilder {

    /**
     * T is reified, so T::class.java is the static type of the argument at the call site, and
     * Moshi's adapter for that class produces the JSON.
     */
    inline fun <reified T : IRequestBody> buildReqBody(reqBody: T): WsRequestBody {
        return WsRequestBody(
            reqBody.id,
            Moshi.Builder().build().adapter(T::class.java).toJson(reqBody),
            reqBody.method
        )
    }

    /**
     * Registers RestrictionPinCodeAdapter for List<RestrictionPinCode>, so only fields of exactly
     * that list type are written through it instead of the default list handling.
     */
    inline fun <reified T : IRequestBody> buildReqBodyRestrictions(reqBody: T): WsRequestBody {
        val moshiBuilder = Moshi.Builder().apply {
            add(
                Types.newParameterizedType(
                    List::class.java, RestrictionPinCode::class.java
                ),
                RestrictionPinCodeAdapter()
            )
        }
        return WsRequestBody(
            reqBody.id, moshiBuilder.build().adapter(T::class.java).toJson(reqBody), reqBody.method
        )
    }

    /**
     * Fields of type HubScenesMethod or SceneField are written through HubScenesMethodAdapter and
     * HubScenesFieldAdapter; every other field uses Moshi's defaults.
     */
    inline fun <reified T : IRequestBody> buildReqBodyScene(reqBody: T): WsRequestBody {

        val moshiBuilder = Moshi.Builder().apply {
            add(
                HubScenesMethod::class.java,
                HubScenesMethodAdapter()
            )

            add(
                SceneField::class.java,
                HubScenesFieldAdapter()
            )

        }

        return WsRequestBody(
            reqBody.id,
            moshiBuilder.build().adapter(T::class.java).toJson(reqBody),
            reqBody.method
        )
    }
}
