/*
 * One titled section of a consent group, holding its items, read from JSON and moved to and from a
 * parcel. It sits between ConsentGroup and ConsentItem in the parcel tree: the group writes its
 * sections with writeTypedList, and each section writes its items the same way.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A titled part of a consent group.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsentSection implements Parcelable {

    @JsonProperty("Title")
    public String title;

    @JsonProperty("Description")
    public String description;

    @JsonProperty("ConsentItems")
    public List<ConsentItem> consentItems;

    public ConsentSection() {
    }

    protected ConsentSection(Parcel in) {
        title = in.readString();
        description = in.readString();
        // Must follow the order writeToParcel uses: title, description, then the item list rebuilt
        // element by element through ConsentItem.CREATOR.
        consentItems = in.createTypedArrayList(ConsentItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(consentItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsentSection> CREATOR = new Creator<ConsentSection>() {
        @Override
        public ConsentSection createFromParcel(Parcel in) {
            return new ConsentSection(in);
        }

        @Override
        public ConsentSection[] newArray(int size) {
            return new ConsentSection[size];
        }
    };
}
