/*
 * Holds one wizard button: its id, its title text and the commands it triggers. It is created by
 * Jackson from JSON or rebuilt from a Parcel when passed between Android components.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.util.ArrayList;
import java.util.List;

public class WizardButton implements Parcelable {
    public final int id;
    public final List<WizardCommand> commands;
    public final Text title;

    @JsonCreator
    public WizardButton(@JsonProperty("id") int id, @JsonProperty("commands") List<WizardCommand> commands, @JsonProperty("title") Text title) {
        this.id = id;
        // A missing commands array becomes an empty list, so callers can iterate without a null
        // check; a supplied list is kept as is, not copied.
        this.commands = commands == null ? new ArrayList<>() : commands;
        this.title = title;
    }

    @Override
    public String toString() {
        return "WizardButton{" +
            "id=" + id +
            ", commands=" + commands +
            ", title=" + title +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, commands, title, and the Parcel constructor must read them in
        // exactly this order or the values shift.
        dest.writeInt(this.id);
        dest.writeTypedList(this.commands);
        dest.writeParcelable(this.title, flags);
    }

    protected WizardButton(Parcel in) {
        this.id = in.readInt();
        // Each command is rebuilt through WizardCommand.CREATOR, so an empty list round-trips as
        // empty.
        this.commands = in.createTypedArrayList(WizardCommand.CREATOR);
        this.title = in.readParcelable(Text.class.getClassLoader());
    }

    public static final Parcelable.Creator<WizardButton> CREATOR = new Parcelable.Creator<WizardButton>() {
        public WizardButton createFromParcel(Parcel source) {
            return new WizardButton(source);
        }

        public WizardButton[] newArray(int size) {
            return new WizardButton[size];
        }
    };
}
