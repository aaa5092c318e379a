/*
 * Pairs an action kind with a free-form string argument, for example a step to go to. Jackson
 * reads both from JSON, and Android carries them in a Parcel. The type enum goes into the Parcel
 * as its constant name, or null, followed by the argument string. equals and hashCode depend on
 * both fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;

/**
 * What a wizard command does (type) and its argument (e.g. the step to go to).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VeraWizardCommandAction implements Parcelable {

    @JsonProperty("type")
    public WizardCommandActionType type;
    /**
     * Kept as a String whatever it holds, so a numeric argument such as a step id arrives as text,
     * e.g. "3".
     */
    @JsonProperty("argument")
    public String argument;

    public VeraWizardCommandAction() {
    }

    protected VeraWizardCommandAction(Parcel in) {
        String typeName = in.readString();
        // A null name gives a null type. A name that is not a constant of WizardCommandActionType
        // makes valueOf throw IllegalArgumentException.
        this.type = typeName == null ? null : WizardCommandActionType.valueOf(typeName);
        this.argument = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type == null ? null : type.name());
        dest.writeString(argument);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VeraWizardCommandAction> CREATOR = new Parcelable.Creator<VeraWizardCommandAction>() {
        @Override
        public VeraWizardCommandAction createFromParcel(Parcel source) {
            return new VeraWizardCommandAction(source);
        }

        @Override
        public VeraWizardCommandAction[] newArray(int size) {
            return new VeraWizardCommandAction[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VeraWizardCommandAction))
            return false;
        VeraWizardCommandAction that = (VeraWizardCommandAction) o;
        return Objects.equals(type, that.type) && Objects.equals(argument, that.argument);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, argument);
    }

    /**
     * What a wizard command action does.
     */
    public enum WizardCommandActionType {
        ACTION_GO_TO_STEP,
        ACTION_EXIT_WIZARD,
        ACTION_OPEN_PHONE_WIFI_SETTINGS,
        ACTION_OPEN_URI,
        ACTION_DELETE_UNRESPONSIVE_DEVICE,
        CAMERA_MANUAL_INSTALL,
        INCLUDE_MODE,
        INCLUDE_MODE_LPRF,
        EXCLUDE_MODE
    }
}
