/*
 * One wizard step: its id, a list of content blocks, and a list of commands taken from
 * auto_commands. Both lists are made non-null at construction. The step parcels as id, content,
 * commands, which are read back in that order through each element type's CREATOR.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class WizardStep implements Parcelable {

    public final int id;
    public final List<WizardStepContent> content;
    public final List<WizardCommand> autoCommands;

    @JsonCreator
    public WizardStep(@JsonProperty("id") int id,
                      @JsonProperty("content") List<WizardStepContent> content,
                      @JsonProperty("auto_commands") List<WizardCommand> autoCommands) {
        this.id = id;
        this.content = content == null ? new ArrayList<>() : content;
        // Null lists become empty lists, so getContent and writeTypedList never meet null.
        this.autoCommands = autoCommands == null ? new ArrayList<>() : autoCommands;
    }

    public WizardStepContent getContent() {
        // Only the first content block is returned, and null when the list is empty, so callers
        // must handle a step without content.
        return content.size() > 0 ? content.get(0) : null;
    }

    @Override
    public String toString() {
        return "WizardStep{" +
            "id=" + id +
            ", content=" + content +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeTypedList(this.content);
        // autoCommands is written after content; swapping these two lines without also swapping
        // the reader would hand the content data to WizardCommand.CREATOR.
        dest.writeTypedList(this.autoCommands);
    }

    protected WizardStep(Parcel in) {
        this.id = in.readInt();
        this.content = in.createTypedArrayList(WizardStepContent.CREATOR);
        this.autoCommands = in.createTypedArrayList(WizardCommand.CREATOR);
    }

    public static final Parcelable.Creator<WizardStep> CREATOR = new Parcelable.Creator<WizardStep>() {
        public WizardStep createFromParcel(Parcel source) {
            return new WizardStep(source);
        }

        public WizardStep[] newArray(int size) {
            return new WizardStep[size];
        }
    };
}
