/*
 * Control that holds child controls and parcels them after its own base fields.
 */
package com.prilenia.devices.components;

import android.os.Parcel;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;

public class DeviceCustomControlComponent extends DeviceControlComponent {

    private static final long serialVersionUID = 102L;
    /**
     * Starts empty; getChildren returns this same list, so changes made through it affect this
     * component.
     */
    protected ArrayList<DeviceControlComponent> children;

    public DeviceCustomControlComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
        this.children = new ArrayList<>(0);
    }

    /**
     * Does nothing here.
     */
    public void notifyChanged() {
    }

    public ArrayList<DeviceControlComponent> getChildren() {
        return children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.children);
    }

    /**
     * Children are read back through the base CREATOR, so each is rebuilt as a
     * DeviceControlComponent.
     */
    protected DeviceCustomControlComponent(Parcel in) {
        super(in);
        this.children = in.createTypedArrayList(DeviceControlComponent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
