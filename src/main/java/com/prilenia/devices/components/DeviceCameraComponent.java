/*
 * Camera control that keeps its camera device and event list on top of the custom control's
 * children. When parcelled, it writes both of them after the parent's fields.
 */
package com.prilenia.devices.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.cameras.models.CameraEvent;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;

public class DeviceCameraComponent extends DeviceCustomControlComponent {

    private static final long serialVersionUID = 102L;
    public static final Parcelable.Creator<DeviceCameraComponent> CREATOR = new Parcelable.Creator<DeviceCameraComponent>() {
        @Override
        public DeviceCameraComponent createFromParcel(Parcel source) {
            return new DeviceCameraComponent(source);
        }

        @Override
        public DeviceCameraComponent[] newArray(int size) {
            return new DeviceCameraComponent[size];
        }
    };

    /**
     * The same object passed to the parent as device, kept under its own name and parcelled a
     * second time.
     */
    private final DeviceWithStaticData cameraDevice;
    /**
     * The public constructor never sets this, so it stays null unless restored from a parcel; a
     * null list is written and read back as null.
     */
    private ArrayList<CameraEvent> events;

    public DeviceCameraComponent(DeviceWithStaticData cameraDevice, DeviceControl deviceControl) {
        super(cameraDevice, deviceControl);
        this.cameraDevice = cameraDevice;
    }

    public DeviceWithStaticData getCameraDevice() {
        return cameraDevice;
    }

    /**
     * Must write in the order the parcel constructor reads: parent fields, then the camera device,
     * then events.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.cameraDevice, flags);
        dest.writeTypedList(this.events);
    }

    protected DeviceCameraComponent(Parcel in) {
        super(in);
        this.cameraDevice = in.readParcelable(DeviceWithStaticData.class.getClassLoader());
        this.events = in.createTypedArrayList(CameraEvent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
