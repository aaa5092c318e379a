/*
 * Builds an immutable text block once, through the Jackson creator; every field is final, so
 * nothing changes afterwards. The Parcel constructor delegates to the same creator, so parceled
 * objects and JSON-read objects share one path and its null handling. The Parcel order is
 * staticGroup, target, name, group_text, and it must match writeToParcel.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A text block of a wizard step: its texts (group_text) shown with template staticGroup; target
 * names the device model the block is about, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitTextContent implements Parcelable {

    public final int staticGroup;
    public final String target;
    public final String name;
    public final List<Text> group_text;

    @JsonCreator
    public KitTextContent(@JsonProperty("staticGroup") int staticGroup,
                          @JsonProperty("target") String target,
                          @JsonProperty("name") String name,
                          @JsonProperty("group_text") List<Text> group_text) {
        this.staticGroup = staticGroup;
        this.target = target;
        this.name = name;
        // Replacing null with an empty list lets callers iterate group_text without a check. For
        // example, JSON with no group_text key yields a list of size 0. A non-null list is stored
        // as the same instance that was passed in.
        this.group_text = group_text == null ? new ArrayList<>() : group_text;
    }

    protected KitTextContent(Parcel in) {
        // Java evaluates the arguments left to right, which is what makes these reads match the
        // write order. A list written as null comes back null and is then replaced by an empty
        // list.
        this(in.readInt(), in.readString(), in.readString(), in.createTypedArrayList(Text.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(staticGroup);
        dest.writeString(target);
        dest.writeString(name);
        dest.writeTypedList(group_text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KitTextContent> CREATOR = new Parcelable.Creator<KitTextContent>() {
        @Override
        public KitTextContent createFromParcel(Parcel source) {
            return new KitTextContent(source);
        }

        @Override
        public KitTextContent[] newArray(int size) {
            return new KitTextContent[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof KitTextContent))
            return false;
        KitTextContent that = (KitTextContent) o;
        // staticGroup is a primitive and is compared with ==; the other three fields go through
        // Objects.equals, so null matches null.
        return staticGroup == that.staticGroup && Objects.equals(target, that.target)
                && Objects.equals(name, that.name) && Objects.equals(group_text, that.group_text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(staticGroup, target, name, group_text);
    }
}
