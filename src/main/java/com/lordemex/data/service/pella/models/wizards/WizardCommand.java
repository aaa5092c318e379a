/*
 * Describes one wizard command: a type, an optional action, and two event types, one to remove and
 * one to add. The JSON constructor turns the type and event strings into enums through lenient
 * lookups that fall back to UNKNOWN and never return null. In its Parcel form each enum is stored
 * as its ordinal and the action as a nested Parcelable.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WizardCommand implements Parcelable {
    public final WizardCommandType commandType;
    public final WizardCommandAction action;
    public final WizardCommandEventType eventRemove;
    public final WizardCommandEventType eventAdd;

    @JsonCreator
    public WizardCommand(@JsonProperty("command_type") String commandType, @JsonProperty("action") WizardCommandAction action, @JsonProperty("event_remove") String eventRemove, @JsonProperty("event_add") String eventAdd) {
        // Matching ignores case: "navigation" gives NAVIGATION, while "nav" or a missing value
        // gives UNKNOWN.
        this.commandType = WizardCommandType.getCommandTypeForString(commandType);
        this.action = action;
        this.eventRemove = WizardCommandEventType.getEventTypeForString(eventRemove);
        this.eventAdd = WizardCommandEventType.getEventTypeForString(eventAdd);
    }

    @Override
    public String toString() {
        return "WizardCommand{" +
            "commandType='" + commandType + '\'' +
            ", action=" + action +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ordinal() is safe here because the lookups never produce null. Reading back indexes
        // values() with the same ordinal, so both ends rely on the same constant order.
        dest.writeInt(this.commandType.ordinal());
        // action may be null when the JSON had none; writeParcelable records that, and
        // readParcelable returns null again.
        dest.writeParcelable(this.action, flags);
        dest.writeInt(this.eventRemove.ordinal());
        dest.writeInt(this.eventAdd.ordinal());
    }

    protected WizardCommand(Parcel in) {
        this.commandType = WizardCommandType.values()[in.readInt()];
        this.action = in.readParcelable(WizardCommandAction.class.getClassLoader());
        this.eventRemove = WizardCommandEventType.values()[in.readInt()];
        this.eventAdd = WizardCommandEventType.values()[in.readInt()];
    }

    public static final Parcelable.Creator<WizardCommand> CREATOR = new Parcelable.Creator<WizardCommand>() {
        public WizardCommand createFromParcel(Parcel source) {
            return new WizardCommand(source);
        }

        public WizardCommand[] newArray(int size) {
            return new WizardCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public enum WizardCommandType {
        NAVIGATION,
        EVENT,
        GATEWAY,
        UNKNOWN;

        /**
         * valueOf throws IllegalArgumentException for names that match no constant; catching it
         * maps those names to UNKNOWN instead of failing deserialization.
         */
        static WizardCommandType getCommandTypeForString(String name) {
            try {
                return name != null ? WizardCommandType.valueOf(name.toUpperCase()) : UNKNOWN;
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }
    }

    public enum WizardCommandEventType {
        DEVICE_ADDED,
        UNKNOWN;

        static WizardCommandEventType getEventTypeForString(String name) {
            try {
                return name != null ? WizardCommandEventType.valueOf(name.toUpperCase()) : UNKNOWN;
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }

        /**
         * True only for DEVICE_ADDED, the sole named event.
         */
        public boolean isRecognized() {
            return this != UNKNOWN;
        }
    }
}
