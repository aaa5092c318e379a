/*
 * The displayed body of a wizard step: an optional counter, an image, text, and the buttons
 * offered. Jackson fills it from JSON, turning a missing button list into an empty one. It is
 * passed in a Parcel in the order counter, image, text, buttons.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitImage;

import java.util.ArrayList;
import java.util.List;

public class WizardStepContent implements Parcelable {
    /**
     * Boxed so that an absent counter stays null, distinct from a counter of 0; hasCounter reports
     * which case applies.
     */
    public final Integer counter;
    public final KitImage image;
    public final Text textContent;
    public final List<WizardButton> buttons;

    @JsonCreator
    public WizardStepContent(@JsonProperty("counter") Integer counter, @JsonProperty("image") KitImage image, @JsonProperty("text_content") Text textContent, @JsonProperty("buttons") List<WizardButton> buttons) {
        this.counter = counter;
        this.image = image;
        this.textContent = textContent;
        this.buttons = buttons == null ? new ArrayList<>() : buttons;
    }

    public boolean hasCounter() {
        return counter != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WizardStepContent{" +
            "image=" + image +
            ", textContent=" + textContent +
            ", buttons=" + buttons +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the null case for counter, which writeInt could not; readValue then
        // returns either null or the Integer.
        dest.writeValue(this.counter);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.textContent, flags);
        // Written last; on the reading side each button is rebuilt by WizardButton.CREATOR.
        dest.writeTypedList(this.buttons);
    }

    protected WizardStepContent(Parcel in) {
        this.counter = (Integer) in.readValue(Integer.class.getClassLoader());
        // The nested image and text are restored with their own classes' loaders, in the same
        // order they were written.
        this.image = in.readParcelable(KitImage.class.getClassLoader());
        this.textContent = in.readParcelable(Text.class.getClassLoader());
        this.buttons = in.createTypedArrayList(WizardButton.CREATOR);
    }

    public static final Parcelable.Creator<WizardStepContent> CREATOR = new Parcelable.Creator<WizardStepContent>() {
        public WizardStepContent createFromParcel(Parcel source) {
            return new WizardStepContent(source);
        }

        public WizardStepContent[] newArray(int size) {
            return new WizardStepContent[size];
        }
    };
}
