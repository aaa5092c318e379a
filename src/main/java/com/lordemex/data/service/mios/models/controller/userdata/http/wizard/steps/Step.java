/*
 * Represents a single wizard step as read from JSON and carried through Android Parcels. It groups
 * the step's text blocks, images, inline links, buttons, headline and the commands run
 * automatically. writeToParcel and the Parcel constructor walk the ten fields in the same order.
 * Each nested list is rebuilt with its element type's CREATOR, so every element class must stay
 * Parcelable. equals and hashCode use all ten fields.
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
 * A step (page) of a device wizard, shown with template: its texts, images, links and buttons. stepCount is its number among the counted steps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Step implements Parcelable {

    @JsonProperty("id")
    public int id;
    @JsonProperty("template")
    public int template;
    @JsonProperty("stepCount")
    public int stepCount;
    @JsonProperty("isRequired")
    public boolean isRequired;
    /**
     * textContent and buttons start empty, while images, inlineNavigations and autoCommand start
     * null. Code reading a Step built from JSON without those keys must therefore expect null for
     * the latter three.
     */
    @JsonProperty("textContent")
    public List<KitTextContent> textContent = new ArrayList<>();
    @JsonProperty("images")
    public List<KitImage> images;
    @JsonProperty("inlineNavigations")
    public List<KitInlineNavigation> inlineNavigations;
    @JsonProperty("buttons")
    public List<KitButton> buttons = new ArrayList<>();
    @JsonProperty("stepHeadline")
    public Text stepHeadline;
    @JsonProperty("autoCommand")
    public List<VeraWizardCommand> autoCommand;

    public Step() {
    }

    protected Step(Parcel in) {
        this.id = in.readInt();
        this.template = in.readInt();
        this.stepCount = in.readInt();
        // The boolean is carried as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.isRequired = in.readByte() != 0;
        // After a Parcel round trip, any of these lists can be null if it was null when written,
        // including textContent and buttons, which start empty.
        this.textContent = in.createTypedArrayList(KitTextContent.CREATOR);
        this.images = in.createTypedArrayList(KitImage.CREATOR);
        this.inlineNavigations = in.createTypedArrayList(KitInlineNavigation.CREATOR);
        this.buttons = in.createTypedArrayList(KitButton.CREATOR);
        // Read after the lists because writeToParcel writes stepHeadline after buttons; moving
        // either line alone would misalign every field that follows.
        this.stepHeadline = in.readParcelable(Text.class.getClassLoader());
        this.autoCommand = in.createTypedArrayList(VeraWizardCommand.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(template);
        dest.writeInt(stepCount);
        dest.writeByte(isRequired ? (byte) 1 : (byte) 0);
        dest.writeTypedList(textContent);
        dest.writeTypedList(images);
        dest.writeTypedList(inlineNavigations);
        dest.writeTypedList(buttons);
        dest.writeParcelable(stepHeadline, flags);
        dest.writeTypedList(autoCommand);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            return new Step(source);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Step))
            return false;
        Step that = (Step) o;
        return Objects.equals(id, that.id) && Objects.equals(template, that.template) && Objects.equals(stepCount, that.stepCount) && Objects.equals(isRequired, that.isRequired) && Objects.equals(textContent, that.textContent) && Objects.equals(images, that.images) && Objects.equals(inlineNavigations, that.inlineNavigations) && Objects.equals(buttons, that.buttons) && Objects.equals(stepHeadline, that.stepHeadline) && Objects.equals(autoCommand, that.autoCommand);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, template, stepCount, isRequired, textContent, images, inlineNavigations, buttons, stepHeadline, autoCommand);
    }
}
