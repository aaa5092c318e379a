/*
 * Represents the action behind a wizard command: whether it blocks, which kind it is, and a
 * free-form argument string. The type string from JSON is mapped case-insensitively to
 * WizardCommandActionType, and unmatched or missing values become UNKNOWN. The object round-trips
 * through a Parcel in the order blocking, type, argument.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WizardCommandAction implements Parcelable {
    public final boolean blocking;
    public final WizardCommandActionType type;
    public final String argument;

    @JsonCreator
    public WizardCommandAction(@JsonProperty("blocking") boolean blocking, @JsonProperty("type") String type, @JsonProperty("argument") String argument) {
        this.blocking = blocking;
        this.type = WizardCommandActionType.getActionTypeForString(type);
        this.argument = argument;
    }

    @Override
    public String toString() {
        return "WizardCommandAction{" +
            "blocking=" + blocking +
            ", type='" + type + '\'' +
            ", argument='" + argument + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // blocking travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.blocking ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.argument);
    }

    protected WizardCommandAction(Parcel in) {
        this.blocking = in.readByte() != 0;
        int tmpType = in.readInt();
        // Indexes values() by the written ordinal, so this depends on the enum's constant order
        // being the same where the parcel was written.
        this.type = WizardCommandActionType.values()[tmpType];
        this.argument = in.readString();
    }

    public static final Parcelable.Creator<WizardCommandAction> CREATOR = new Parcelable.Creator<WizardCommandAction>() {
        public WizardCommandAction createFromParcel(Parcel source) {
            return new WizardCommandAction(source);
        }

        public WizardCommandAction[] newArray(int size) {
            return new WizardCommandAction[size];
        }
    };

    public enum WizardCommandActionType {
        INCLUDE_MODE,
        ACTION_GO_TO_STEP,
        ACTION_EXIT_WIZARD,
        UNKNOWN;

        static WizardCommandActionType getActionTypeForString(String name) {
            try {
                // For example, "include_mode" becomes INCLUDE_MODE, while "exit" throws in valueOf
                // and is caught as UNKNOWN.
                return name != null ? WizardCommandActionType.valueOf(name.toUpperCase()) : UNKNOWN;
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }
    }
}
