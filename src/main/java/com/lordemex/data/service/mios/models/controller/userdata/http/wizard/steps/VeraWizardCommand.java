/*
 * Describes one command of a wizard button, inline link or step, bound from JSON by Jackson and
 * parceled for Android. The two enum fields are parceled as their constant names and rebuilt with
 * valueOf. The action travels as a nested Parcelable and the arguments as a typed list. The two
 * nested enums list the accepted command kinds and events.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A command of a wizard button or link: its kind (commandType), the action to run, the event it waits for (eventAdd) and, for plugin installs, the plugins (commandArguments).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VeraWizardCommand implements Parcelable {

    @JsonProperty("commandType")
    public VeraWizardCommandType commandType;
    @JsonProperty("action")
    public VeraWizardCommandAction action;
    @JsonProperty("eventAdd")
    public WizardCommandEventType eventAdd;
    /**
     * Starts empty, so a command without commandArguments in its JSON has no arguments rather than
     * null.
     */
    @JsonProperty("commandArguments")
    public List<WizardCommandArguments> commandArguments = new ArrayList<>();

    public VeraWizardCommand() {
    }

    protected VeraWizardCommand(Parcel in) {
        String commandTypeName = in.readString();
        // A null name stands for a null field, matching writeToParcel. A name that is not one of
        // the current constants makes valueOf throw IllegalArgumentException, so the name written
        // must match an existing constant.
        this.commandType = commandTypeName == null ? null : VeraWizardCommandType.valueOf(commandTypeName);
        this.action = in.readParcelable(VeraWizardCommandAction.class.getClassLoader());
        String eventAddName = in.readString();
        this.eventAdd = eventAddName == null ? null : WizardCommandEventType.valueOf(eventAddName);
        this.commandArguments = in.createTypedArrayList(WizardCommandArguments.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing name() or null keeps both cases in a single string slot, so the reader needs no
        // separate null flag.
        dest.writeString(commandType == null ? null : commandType.name());
        dest.writeParcelable(action, flags);
        dest.writeString(eventAdd == null ? null : eventAdd.name());
        dest.writeTypedList(commandArguments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VeraWizardCommand> CREATOR = new Parcelable.Creator<VeraWizardCommand>() {
        @Override
        public VeraWizardCommand createFromParcel(Parcel source) {
            return new VeraWizardCommand(source);
        }

        @Override
        public VeraWizardCommand[] newArray(int size) {
            return new VeraWizardCommand[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VeraWizardCommand))
            return false;
        VeraWizardCommand that = (VeraWizardCommand) o;
        // The enum fields compare by identity inside Objects.equals; action and commandArguments
        // compare through their own equals.
        return Objects.equals(commandType, that.commandType) && Objects.equals(action, that.action) && Objects.equals(eventAdd, that.eventAdd) && Objects.equals(commandArguments, that.commandArguments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(commandType, action, eventAdd, commandArguments);
    }

    /**
     * The kind of a wizard command.
     */
    public enum VeraWizardCommandType {
        NAVIGATION,
        GATEWAY,
        REQUIRE_PLUGIN,
        EVENT,
        INSTALL_PLUGIN
    }

    /**
     * Events a wizard command waits for.
     */
    public enum WizardCommandEventType {
        CUSTOM_EVENT_ECOBEE_PLUGIN_INSTALLED
    }
}
