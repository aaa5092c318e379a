/*
 * Holds one controller job for a device. Jackson fills its public fields id, name, icon, comments
 * and status, and the job passes between Android components as a Parcelable. The parcel
 * constructor reads the five fields in exactly the order writeToParcel writes them, strings first
 * and status last, so the two must change together. status is a plain int code whose meanings are
 * listed above, and JSON without a status leaves it 0.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A job the controller runs for a device ("Jobs" of a device in user data and status). status:
 * 0 waiting, 1 running, 2 error, 3 aborted, 4 done, 5 waiting for callback, 6 requeue, 7 pending data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Job implements Parcelable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("icon")
    public String icon;
    @JsonProperty("comments")
    public String comments;
    @JsonProperty("status")
    public int status;

    public Job() {
    }

    /**
     * The order must match writeToParcel field for field; a mismatch shifts every later value.
     */
    protected Job(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.comments = in.readString();
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(comments);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when it unparcels a Job.
     */
    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel source) {
            return new Job(source);
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Job))
            return false;
        Job job = (Job) o;
        // Null-safe string comparisons: two null ids are equal, but a null id and a non-null id
        // are not.
        return status == job.status
                && (id != null ? id.equals(job.id) : job.id == null)
                && (name != null ? name.equals(job.name) : job.name == null)
                && (comments != null ? comments.equals(job.comments) : job.comments == null);
    }

    @Override
    public int hashCode() {
        // Combines the fields that equals uses, with the usual multiplier of 31. For example, with
        // all strings null and status 4 the result is ((0*31+0)*31+0)*31+4 = 4.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + status;
        return result;
    }
}
