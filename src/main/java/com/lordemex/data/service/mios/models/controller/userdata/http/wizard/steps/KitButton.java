/*
 * Carries one wizard button as Jackson reads it from JSON and as Android passes it between
 * components in a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them (id, label, commands). The nested Text and VeraWizardCommand objects
 * are parceled through their own creators. equals and hashCode compare all three fields, so two
 * buttons with the same id but different commands are unequal.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A button of a wizard step and the commands it runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitButton implements Parcelable {

    @JsonProperty("buttonId")
    public int buttonId;
    @JsonProperty("label")
    public Text label;
    @JsonProperty("buttonCommand")
    public List<VeraWizardCommand> buttonCommand = new ArrayList<>();

    public KitButton() {
    }

    public KitButton(int buttonId, Text label, List<VeraWizardCommand> buttonCommand) {
        this.buttonId = buttonId;
        this.label = label;
        this.buttonCommand = buttonCommand;
    }

    protected KitButton(Parcel in) {
        this.buttonId = in.readInt();
        this.label = in.readParcelable(Text.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so buttonCommand can be
        // null after a round trip even though the field starts as an empty list.
        this.buttonCommand = in.createTypedArrayList(VeraWizardCommand.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonId);
        dest.writeParcelable(label, flags);
        dest.writeTypedList(buttonCommand);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KitButton> CREATOR = new Parcelable.Creator<KitButton>() {
        @Override
        public KitButton createFromParcel(Parcel source) {
            return new KitButton(source);
        }

        @Override
        public KitButton[] newArray(int size) {
            return new KitButton[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof KitButton))
            return false;
        KitButton that = (KitButton) o;
        // Objects.equals boxes the int buttonId here; for ints it gives the same result as ==.
        return Objects.equals(buttonId, that.buttonId) && Objects.equals(label, that.label) && Objects.equals(buttonCommand, that.buttonCommand);
    }

    @Override
    public int hashCode() {
        return Objects.hash(buttonId, label, buttonCommand);
    }
}
