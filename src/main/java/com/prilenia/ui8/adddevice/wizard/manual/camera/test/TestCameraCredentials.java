/*
 * Immutable set of values the user enters for a manual camera: IP address, login name, password
 * and display name. It is parcelable so the presenter can keep it in its saved state. The
 * presenter fills unknown values with empty strings and checks the IP and name for emptiness
 * before testing or saving.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import android.os.Parcel;
import android.os.Parcelable;

public class TestCameraCredentials implements Parcelable {

    public static final Creator<TestCameraCredentials> CREATOR = new Creator<TestCameraCredentials>() {
        @Override
        public TestCameraCredentials createFromParcel(Parcel in) {
            return new TestCameraCredentials(in);
        }

        @Override
        public TestCameraCredentials[] newArray(int size) {
            return new TestCameraCredentials[size];
        }
    };
    public final String cameraIp;
    public final String username;
    public final String password;
    public final String cameraName;

    public TestCameraCredentials(String cameraIp, String username, String password, String cameraName) {
        this.cameraIp = cameraIp;
        this.username = username;
        this.password = password;
        this.cameraName = cameraName;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. Reordering only one side
     * would swap fields on restore.
     */
    protected TestCameraCredentials(Parcel in) {
        this.cameraIp = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.cameraName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cameraIp);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.cameraName);
    }
}
