/*
 * Moves a tutorial video entry between JSON and Android parcels. The parcel form flattens the
 * nested product guide to its link URL alone and rebuilds fresh ProductGuide and Link objects on
 * read. A guide survives a parcel round trip only when it has a link with a non-null URL;
 * otherwise the copy that is read back has no guide at all.
 */
package com.lordemex.data.service.mios.models.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A tutorial video (and product guide) of the additional services server. id names the screen it
 * belongs to; a video for a device kit names the kit (pkKitDevice) or its models.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoUrlResponse implements Parcelable {

    @JsonProperty("id")
    public String id;

    @JsonProperty("title")
    public String title;

    @JsonProperty("videoUrlAndroid")
    public String videoUrlAndroid;

    @JsonProperty("PK_KitDevice")
    public Integer pkKitDevice;

    @JsonProperty("models")
    public List<String> models;

    @JsonProperty("productGuide")
    public ProductGuide productGuide;

    public VideoUrlResponse() {
    }

    protected VideoUrlResponse(Parcel in) {
        id = in.readString();
        title = in.readString();
        videoUrlAndroid = in.readString();
        // readValue pairs with writeValue, which records a type tag and so keeps a null kit key; a
        // plain readInt could not carry null.
        pkKitDevice = (Integer) in.readValue(Integer.class.getClassLoader());
        // Pairs with writeStringList, which marks a null list so that this call returns null,
        // keeping a missing models list null instead of empty.
        models = in.createStringArrayList();
        // A null here stands for a null productGuide, a null link or a null URL, all written
        // alike, so in each of these cases the read copy has productGuide left null.
        final String guideUrl = in.readString();
        if (guideUrl != null) {
            productGuide = new ProductGuide();
            productGuide.link = new Link();
            productGuide.link.url = guideUrl;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(videoUrlAndroid);
        dest.writeValue(pkKitDevice);
        dest.writeStringList(models);
        dest.writeString(productGuide != null && productGuide.link != null ? productGuide.link.url : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoUrlResponse> CREATOR = new Creator<VideoUrlResponse>() {
        @Override
        public VideoUrlResponse createFromParcel(Parcel in) {
            return new VideoUrlResponse(in);
        }

        @Override
        public VideoUrlResponse[] newArray(int size) {
            return new VideoUrlResponse[size];
        }
    };
}
