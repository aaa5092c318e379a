/*
 * Describes one device action in a scene: device id, service, action name and a list of
 * ActionParam arguments. These fields are bound to JSON keys and passed through a Parcel. Derived
 * views are computed from these fields and kept out of JSON: a service/action identifier, a
 * name-to-value map, and a list of ControlStateCommandParametersItem. The companion builds the
 * identifier string and turns ControlStateCommandParametersItem lists back into ActionParam lists.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam

data class HttpActionData(
        @get:JsonProperty("device") @param:JsonProperty("device") var deviceId: String? = "",
        @get:JsonProperty("service") @param:JsonProperty("service") var service: String? = "",
        @get:JsonProperty("action") @param:JsonProperty("action") var action: String? = "",
        @get:JsonProperty("arguments") @param:JsonProperty("arguments") var arguments: List<ActionParam>? = ArrayList()
) : Parcelable {

    /**
     * Built on first read and cached. Later changes to service or action do not refresh it unless
     * it is first set back to null.
     */
    @JsonIgnore
    var identifier: String? = null
        get() {
            if (field == null) {
                val service = service
                // With service "S" and action "A" this yields "S-withAction-A". If either is null,
                // the next step stores "" instead.
                field = if (service != null && action != null) buildIdentifier(service, action!!) else null
                if (field == null) {
                    field = ""
                }
            }
            return field
        }

    // The getter always rebuilds the map from arguments; the stored value is never read back
    @get:JsonIgnore
    var argumentsMap: HashMap<String, String> = HashMap(emptyMap())
        get() = HashMap(arguments?.associate { it.name to it.value } ?: emptyMap())

    /**
     * Rebuilt on every read, one item per ActionParam with the same name and value. It is empty
     * when arguments is null.
     */
    @get:JsonIgnore
    val argumentsList: List<ControlStateCommandParametersItem>
        get() {
            return arguments?.map { actionParam ->
                ControlStateCommandParametersItem(actionParam.name, actionParam.value)
            } ?: emptyList()
        }

    /**
     * Reads in write order; identifier is not parceled, so it is rebuilt on first access after
     * reading.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(ActionParam.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(service)
        parcel.writeString(action)
        // Pairs with createTypedArrayList(ActionParam.CREATOR) in the Parcel constructor.
        parcel.writeTypedList(arguments)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpActionData) return false

        return deviceId == other.deviceId &&
                service == other.service &&
                action == other.action &&
                arguments == other.arguments
    }

    /**
     * service.hashCode() and action.hashCode() use Kotlin's nullable hashCode, which gives 0 for
     * null.
     */
    override fun hashCode(): Int {
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + service.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (arguments?.hashCode() ?: 0)
        return result
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HttpActionData> {
            override fun createFromParcel(parcel: Parcel): HttpActionData {
                return HttpActionData(parcel)
            }

            override fun newArray(size: Int): Array<HttpActionData?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun buildIdentifier(service: String, action: String): String {
            return "$service-withAction-$action"
        }

        @JvmStatic
        fun buildArguments(argumentsList: List<ControlStateCommandParametersItem>): List<ActionParam> {
            return argumentsList.map {
                ActionParam(it.name, it.value)
            }
        }
    }
}
