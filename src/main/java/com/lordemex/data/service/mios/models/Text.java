package com.lordemex.data.service.mios.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * A translatable text of the controller's static data and wizards: the language tag to look the
 * translation up by, and the text to show when there is none ({"lang_tag":..,"text":..}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Text implements Parcelable, Serializable {

    @JsonProperty("lang_tag")
    public final String langTag;
    @JsonProperty("text")
    public final String text;

    @JsonCreator
    public Text(@JsonProperty("lang_tag") String langTag, @JsonProperty("text") String text) {
        this.langTag = langTag;
        this.text = text;
    }

    /**
     * The text of a hub message that was read as a plain JSON map.
     */
    public static Text fromJsonMap(Map<String, String> map) {
        return new Text(map.get("lang_tag"), map.get("text"));
    }

    protected Text(Parcel in) {
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(langTag);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Text> CREATOR = new Parcelable.Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel source) {
            return new Text(source);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Text))
            return false;
        Text other = (Text) o;
        return Objects.equals(langTag, other.langTag) && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(langTag, text);
    }

    @Override
    public String toString() {
        return text;
    }
}
