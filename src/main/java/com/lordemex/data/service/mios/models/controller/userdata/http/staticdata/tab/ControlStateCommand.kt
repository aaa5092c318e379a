/*
 * Models one device command, with its action, service, parameter list and display texts. It can be
 * read from JSON under the Jackson property names, passed between Android components as a
 * Parcelable, and rebuilt through a copying Builder. After construction the parameter list is
 * never null. getParameter and updateParameter therefore always have a list to search, and
 * updateParameter changes that list in place, which equals and hashCode then reflect.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.lordemex.data.service.mios.models.Text

import java.io.Serializable

class ControlStateCommand
(
    @JvmField
    @JsonProperty("Action")
    val action: String?,

    @JsonProperty("Parameters")
    parameters: MutableList<ControlStateCommandParametersItem>?,

    @JvmField
    @JsonProperty("Service")
    val service: String?,

    @JvmField
    @JsonProperty("Suffix")
    val suffix: String?,

    @JvmField
    @JsonProperty("ActionArgumentName")
    val actionArgumentName: String?,

    @JvmField
    @JsonProperty("HumanFriendlyText")
    val humanFriendlyText: Text?,

    @JvmField
    @JsonProperty("Description")
    val description: Text?,

    @JvmField
    @JsonProperty("Validation")
    val validation: Validation?,

    ) :  Parcelable, Serializable
{
    // A missing parameter list becomes an empty, mutable one
    @JvmField
    @JsonProperty("Parameters")
    val parameters: MutableList<ControlStateCommandParametersItem>? = parameters ?: arrayListOf()

    // Collects fields one at a time, and unset fields stay null. build hands the current values,
    // including the same parameters list reference, to the constructor, so two commands built from
    // one Builder share one parameter list.
    class Builder()
    {
        private var action: String? = null
        private var parameters: MutableList<ControlStateCommandParametersItem>? = null
        private var service: String? = null
        private var suffix: String? = null
        private var actionArgumentName: String? = null
        private var humanFriendlyText: Text? = null
        private var description: Text? = null
        private var validation: Validation? = null

        fun build() = ControlStateCommand(action,  parameters, service, suffix, actionArgumentName,
            humanFriendlyText, description, validation)

        /**
         * Public Methods
         */
        fun setAction(action: String?) : Builder   { this.action = action; return this }
        fun setActionArgumentName(actionArgumentName: String?) : Builder   { this.actionArgumentName = actionArgumentName; return this }
        fun setDescription(description: Text?) : Builder  { this.description = description;  return this }
        fun setHumanFriendlyText(humanFriendlyText: Text?) : Builder  { this.humanFriendlyText = humanFriendlyText;  return this }
        // Null or empty input is ignored and keeps any list set earlier. Otherwise the items are
        // copied into a new ArrayList, so later changes to the caller's list do not reach the
        // built command.
        fun setParameters(parameters: List<ControlStateCommandParametersItem>?) : Builder  { if (parameters != null && parameters.size > 0) this.parameters = ArrayList(parameters);  return this }
        fun setService(service: String?) : Builder  { this.service = service;  return this }
        fun setSuffix(suffix: String?) : Builder  { this.suffix = suffix;  return this }
        fun setValidation(validation: Validation?) : Builder  { this.validation = validation;  return this }
        /**
         * Constructor: Copies object.
         */
        constructor(other: ControlStateCommand)  : this()
        {
            this.action = other.action
            val otherParameters = other.parameters
            // An empty source list leaves the Builder's list null, which the constructor turns
            // into a fresh empty list. A non-empty list is copied, so updateParameter on the copy
            // leaves the original untouched.
            if (otherParameters != null && otherParameters.size > 0)
                this.parameters = ArrayList(otherParameters)
            this.service = other.service
            this.suffix = other.suffix
            this.actionArgumentName = other.actionArgumentName
            this.humanFriendlyText = other.humanFriendlyText
            this.description =other.description
            this.validation = other.validation
        }
    }

    /** =========================================================
     *          E  X  T  E  N  D  S      P  A  R  C  E  L
     *  ========================================================= */

    protected constructor(parcel: Parcel) : this
        (
        parcel.readString(),
        parcel.createTypedArrayList(ControlStateCommandParametersItem.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Text::class.java.classLoader),
        parcel.readParcelable(Text::class.java.classLoader),
        parcel.readParcelable(Validation::class.java.classLoader)
    ) {
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // This write order must match the read order in the parcel constructor: action,
        // parameters, service, suffix, actionArgumentName, humanFriendlyText, description,
        // validation. Changing one side alone misreads every field after the change.
        dest.writeString(action)
        dest.writeTypedList(parameters)
        dest.writeString(service)
        dest.writeString(suffix)
        dest.writeString(actionArgumentName)
        dest.writeParcelable(humanFriendlyText, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(validation, flags)
    }

    companion object
    {
        // Android finds this static CREATOR field by name to rebuild instances, and @JvmField
        // exposes it as a plain static field rather than through a getter.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ControlStateCommand>
        {
            override fun createFromParcel(parcel: Parcel): ControlStateCommand
            {
                return ControlStateCommand(parcel)
            }

            override fun newArray(size: Int): Array<ControlStateCommand?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    /** =========================================================
     *        E  X  T  E  N  D  S       O  B  J  E  C  T
     *  ========================================================= */

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
            return true

        if (other !is ControlStateCommand)
            return false

        // All eight fields take part. The parameter lists compare element by element in order, so
        // the same items in a different order make two commands unequal.
        return action == other.action           &&
                parameters == other.parameters  &&
                service == other.service        &&
                suffix == other.suffix          &&
                actionArgumentName == other.actionArgumentName &&
                humanFriendlyText == other.humanFriendlyText &&
                description == other.description &&
                validation == other.validation
    }

    override fun hashCode(): Int
    {
        // Combines the same eight fields as equals with the multiply-by-31 scheme, counting null
        // as 0, so equal commands hash alike. Because parameters is mutable, updateParameter
        // changes the hash of a command already used as a set element or map key.
        var result = action?.hashCode() ?: 0
        result = 31 * result + (parameters?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        result = 31 * result + (actionArgumentName?.hashCode() ?: 0)
        result = 31 * result + (humanFriendlyText?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (validation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "ControlStateCommand{" +
                "action='$action', " +
                "parameters=$parameters, " +
                "service='$service', " +
                "suffix='$suffix', " +
                "actionArgumentName='$actionArgumentName', " +
                "humanFriendlyText=$humanFriendlyText, " +
                "description=$description, " +
                "validation=$validation" +
                "}"
    }

    /*  Getter
     *  */
    fun getParameter(paramName: String) : ControlStateCommandParametersItem?
    {
        // Scans in list order and returns the first item whose name equals paramName exactly,
        // including case. Returns null when no item matches.
        return this.parameters?.let { list ->

            for (item: ControlStateCommandParametersItem in list)
            {

                if (item.name == paramName)
                    return item
            }

            null
        }
    }

    /** =========================================================
     *  P U B L I C        M E T H O D S
     *  ========================================================= */

    fun updateParameter(indexName: String, newValue: String) 
    {
        // Unlike getParameter, this match ignores case. With an item named "Level",
        // updateParameter("level", "5") replaces it with an item named "level", after which
        // getParameter("Level") returns null. The ?: -1 covers a null list, which the constructor
        // never leaves.
        val index = this.parameters
            ?.indexOfFirst { item -> item.name.equals(indexName, ignoreCase = true) }
            ?: -1

        when(index)
        {
            -1 -> // Not Found : Add new Item
            {
                // With no match, the new item is appended at the end. A later call with the same
                // name, in any case, then replaces it instead of adding another.
                this.parameters?.add(ControlStateCommandParametersItem(indexName, newValue))
            }

            else -> // Found: replace existing item
            {
                this.parameters?.set(index, ControlStateCommandParametersItem(indexName, newValue))
            }
        }
    }

}
