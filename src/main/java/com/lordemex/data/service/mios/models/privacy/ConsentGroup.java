/*
 * Holds one consent group as read from the privacy JSON and lets it pass between Android
 * components as a parcel. The parcel holds the key, title and description, then the nested
 * sections through ConsentSection's own parcel code, which in turn writes its ConsentItems. A
 * group therefore travels with its whole tree of sections and items.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The consents the user is asked for, in sections.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsentGroup implements Parcelable {

    @JsonProperty("PK_ConsentGroup")
    public int pkConsentGroup;

    @JsonProperty("Title")
    public String title;

    @JsonProperty("Description")
    public String description;

    @JsonProperty("ConsentSections")
    public List<ConsentSection> consentSections;

    public ConsentGroup() {
    }

    protected ConsentGroup(Parcel in) {
        pkConsentGroup = in.readInt();
        title = in.readString();
        description = in.readString();
        // createTypedArrayList pairs with writeTypedList below and builds each element through
        // ConsentSection.CREATOR; a null list written there reads back as null.
        consentSections = in.createTypedArrayList(ConsentSection.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkConsentGroup);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(consentSections);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsentGroup> CREATOR = new Creator<ConsentGroup>() {
        @Override
        public ConsentGroup createFromParcel(Parcel in) {
            return new ConsentGroup(in);
        }

        @Override
        public ConsentGroup[] newArray(int size) {
            return new ConsentGroup[size];
        }
    };
}
