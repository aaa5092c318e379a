/*
 * Describes one password rule that can be built from JSON or from an Android Parcel. Both paths go
 * through the primary constructor, whose init block rewrites the regex and parses the argument
 * type. writeToParcel and the Parcel constructor must keep the same field order so that a rule
 * survives being passed through a Parcel.
 */
package com.prilenia.ui8.passwordvalidation.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.regex.Matcher
import java.util.regex.Pattern

class ValidationRule @JsonCreator constructor(
    @param:JsonProperty("langTag") val languageTag: String,
        @param:JsonProperty("regex") regex: String?,
        @param:JsonProperty("required") val isRequired: Boolean,
        @param:JsonProperty("weight") val weight: Double,
        @param:JsonProperty("variable") argumentsType: String?
) : Parcelable {
    val regex: String?
    val argumentsType: ArgumentType?

    init {
        // Each literal "_VAR_" becomes a "%s" format placeholder, so "^(?!.*_VAR_)" turns into
        // "^(?!.*%s)". quoteReplacement keeps the replacement text literal.
        this.regex = regex?.let { WILDCARD_VARIABLE_PATTERN.matcher(it).replaceAll(Matcher.quoteReplacement("%s")) }
        // A missing value is passed on as an empty string, which matches no constant and so gives
        // null.
        this.argumentsType = ArgumentType.loadFromString(argumentsType ?: "")
    }

    enum class ArgumentType {
        Email,
        LastName,
        FirstName,
        Username;

        companion object {

            /**
             * Loads a enum value from string
             *
             * @param value the string value of the enum
             * @return the enum value, or null if the string matches none
             */
            fun loadFromString(value: String): ArgumentType? {
                var type: ArgumentType? = null
                // valueOf is case-sensitive, so "email" gives null rather than Email, and the
                // exception for an unknown name is swallowed.
                try {
                    type = ArgumentType.valueOf(value)
                } catch (ignore: RuntimeException) {
                }

                return type
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A null language tag throws here.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString(), `in`.readByte().toInt() != 0, `in`.readDouble(), `in`.readString()) {}

    override fun toString(): String {
        return "ValidationRule(languageTag='$languageTag', regex=$regex, isRequired=$isRequired, weight=$weight, argumentsType=$argumentsType)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageTag)
        dest.writeString(regex)
        dest.writeByte((if (isRequired) 1 else 0).toByte())
        dest.writeDouble(weight)
        // A null type is written as an empty string, which the init block turns back into null.
        dest.writeString(argumentsType?.name ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private val WILDCARD_VARIABLE_PATTERN = Pattern.compile("_VAR_", Pattern.LITERAL)
        private const val WILDCARD_KEY = "%s"

        @JvmField
        val CREATOR: Parcelable.Creator<ValidationRule> = object : Parcelable.Creator<ValidationRule> {
            override fun createFromParcel(`in`: Parcel): ValidationRule {
                return ValidationRule(`in`)
            }

            override fun newArray(size: Int): Array<ValidationRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
