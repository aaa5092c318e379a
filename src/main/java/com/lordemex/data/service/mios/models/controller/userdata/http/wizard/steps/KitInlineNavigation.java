/*
 * Models one inline link of a wizard step: the Text it shows, a staticGroup number, a target step
 * id and the commands run when it is used. Jackson fills it from JSON, and Parcelable support lets
 * it travel in Android bundles. writeToParcel and the Parcel constructor share the order text,
 * staticGroup, navigationId, commands. equals and hashCode cover all four fields.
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
 * A link inside a wizard step's text that runs commands (e.g. goes to step navigationId).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitInlineNavigation implements Parcelable {

    @JsonProperty("text")
    public Text text;
    @JsonProperty("staticGroup")
    public int staticGroup;
    /**
     * A primitive int, so a link without navigationId in its JSON gets 0.
     */
    @JsonProperty("navigationId")
    public int navigationId;
    @JsonProperty("commands")
    public List<VeraWizardCommand> commands = new ArrayList<>();

    public KitInlineNavigation() {
    }

    protected KitInlineNavigation(Parcel in) {
        // Text must be Parcelable; its class loader is passed so the nested object can be rebuilt.
        this.text = in.readParcelable(Text.class.getClassLoader());
        this.staticGroup = in.readInt();
        this.navigationId = in.readInt();
        // If commands was null when written, it comes back null rather than as an empty list.
        this.commands = in.createTypedArrayList(VeraWizardCommand.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(text, flags);
        dest.writeInt(staticGroup);
        dest.writeInt(navigationId);
        dest.writeTypedList(commands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KitInlineNavigation> CREATOR = new Parcelable.Creator<KitInlineNavigation>() {
        @Override
        public KitInlineNavigation createFromParcel(Parcel source) {
            return new KitInlineNavigation(source);
        }

        @Override
        public KitInlineNavigation[] newArray(int size) {
            return new KitInlineNavigation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof KitInlineNavigation))
            return false;
        KitInlineNavigation that = (KitInlineNavigation) o;
        return Objects.equals(text, that.text) && Objects.equals(staticGroup, that.staticGroup) && Objects.equals(navigationId, that.navigationId) && Objects.equals(commands, that.commands);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, staticGroup, navigationId, commands);
    }
}
