/*
 * Holds an alert's type and its storage server, key and identifier strings, and lets an alert pass
 * through an Android Parcel. The setters return the same instance so calls can be chained. The
 * Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package com.prilenia.cameras.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Alert implements Parcelable {

    /**
     * Default Parcelable creator
     */
    public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {

        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }

    };

    public String storageServer;
    public String pkStore;
    public String publicKey;
    public String storageKey;
    public String storageUUID;
    public int alertType;

    public Alert setAlertType(int alertType) {
        this.alertType = alertType;
        return this;
    }

    public Alert setPkStore(String pkStore) {
        this.pkStore = pkStore;
        return this;
    }

    public Alert setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public Alert setStorageKey(String storageKey) {
        this.storageKey = storageKey;
        return this;
    }

    public Alert setStorageServer(String storageServer) {
        this.storageServer = storageServer;
        return this;
    }

    public Alert setStorageUUID(String storageUUID) {
        this.storageUUID = storageUUID;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // alertType goes first, then the five strings in a fixed order. The Parcel constructor
        // must read them in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.alertType);
        dest.writeString(this.storageServer);
        dest.writeString(this.pkStore);
        dest.writeString(this.publicKey);
        dest.writeString(this.storageKey);
        dest.writeString(this.storageUUID);
    }

    public Alert() {
    }

    public Alert(Parcel in) {
        this.alertType = in.readInt();
        this.storageServer = in.readString();
        this.pkStore = in.readString();
        this.publicKey = in.readString();
        this.storageKey = in.readString();
        this.storageUUID = in.readString();
    }

}
