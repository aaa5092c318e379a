/*
 * Maps one icon entry from JSON, with its condition and parameter lists. It moves through an
 * Android Parcel by writing each list as a typed list of Parcelable elements. Equality uses only
 * the image and the conditions, so icons that differ only in parameters compare equal and hash
 * alike.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * A device icon of the static data ("state_icons": {"img":..,"conditions":[..]}): the image to show
 * when all its conditions hold, and the SVG parameters filled from device states.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StateIcon implements Parcelable {

    public final String image;
    public final List<Condition> conditions;
    public final List<Parameter> parameters;

    @JsonCreator
    public StateIcon(@JsonProperty("img") String image,
                     @JsonProperty("conditions") List<Condition> conditions,
                     @JsonProperty("parameters") List<Parameter> parameters) {
        this.image = image;
        this.conditions = conditions;
        this.parameters = parameters;
    }

    protected StateIcon(Parcel in) {
        // Reads in write order. A list written from null comes back null and an empty list comes
        // back empty, so each list keeps its null-versus-empty state.
        this(in.readString(), in.createTypedArrayList(Condition.CREATOR), in.createTypedArrayList(Parameter.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeTypedList(conditions);
        dest.writeTypedList(parameters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StateIcon> CREATOR = new Parcelable.Creator<StateIcon>() {
        @Override
        public StateIcon createFromParcel(Parcel source) {
            return new StateIcon(source);
        }

        @Override
        public StateIcon[] newArray(int size) {
            return new StateIcon[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof StateIcon))
            return false;
        StateIcon that = (StateIcon) o;
        // Condition lists are compared element by element with Condition.equals, in order, so the
        // same conditions in another order make the icons unequal.
        return Objects.equals(image, that.image) && Objects.equals(conditions, that.conditions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, conditions);
    }
}
