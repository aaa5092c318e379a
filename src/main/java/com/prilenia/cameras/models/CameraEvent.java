/*
 * Carries one camera event between screens. It can travel in a Parcel, field by field in a fixed
 * order, or through Java serialization. The no-argument constructor and the setters fill it in.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order,
 * or every later field is read wrong.
 */
package com.prilenia.cameras.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One event of a Netatmo camera's event list: what happened and when, whether a recording can be
 * played, and the face seen when a person was recognised.
 */
public class CameraEvent implements Parcelable, Serializable {
    /**
     * Kept fixed so that serialization does not compute a version id from the shape of the class.
     */
    private static final long serialVersionUID = 1L;

    /** The event kinds the list draws differently; type is the camera's name for the kind. */
    public enum Types {
        PERSON("person"),
        MOVEMENT("movement");

        private final String type;

        Types(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * May be null; it then travels in a Parcel as -1.
     */
    private Types types;
    private String id;
    private String eventName;
    private String date;
    private boolean haveVideo;
    private String videoId;
    private boolean unKnowFace;
    private boolean photo;
    private String personImage;

    public CameraEvent() {
    }

    protected CameraEvent(Parcel in) {
        int typesOrdinal = in.readInt();
        // -1 marks a null type, as writeToParcel writes it; any other value indexes Types, so 1
        // reads back as MOVEMENT.
        types = typesOrdinal < 0 ? null : Types.values()[typesOrdinal];
        id = in.readString();
        eventName = in.readString();
        date = in.readString();
        // Each boolean travels as one byte: 1 for true, 0 for false.
        haveVideo = in.readByte() != 0;
        videoId = in.readString();
        unKnowFace = in.readByte() != 0;
        photo = in.readByte() != 0;
        personImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, so the order of the Types constants decides the
        // number; PERSON writes 0.
        dest.writeInt(types == null ? -1 : types.ordinal());
        dest.writeString(id);
        dest.writeString(eventName);
        dest.writeString(date);
        dest.writeByte((byte) (haveVideo ? 1 : 0));
        dest.writeString(videoId);
        dest.writeByte((byte) (unKnowFace ? 1 : 0));
        dest.writeByte((byte) (photo ? 1 : 0));
        dest.writeString(personImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild events from a Parcel and to make arrays of them.
     */
    public static final Creator<CameraEvent> CREATOR = new Creator<CameraEvent>() {
        @Override
        public CameraEvent createFromParcel(Parcel in) {
            return new CameraEvent(in);
        }

        @Override
        public CameraEvent[] newArray(int size) {
            return new CameraEvent[size];
        }
    };

    public Types getTypes() {
        return types;
    }

    public void setTypes(Types types) {
        this.types = types;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHaveVideo() {
        return haveVideo;
    }

    public void setHaveVideo(boolean haveVideo) {
        this.haveVideo = haveVideo;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isunKnowFace() {
        return unKnowFace;
    }

    public void setUnKnowFace(boolean unKnowFace) {
        this.unKnowFace = unKnowFace;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }
}
