/*
 * Carries the wizard's inputs between screens as a Parcelable, for example as an Intent extra.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order, or each
 * value is read into the wrong field. All fields are final, so an instance does not change after
 * it is built.
 */
package com.prilenia.ui8.adddevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * What the add-device wizard needs about the kit device being added: its kit device key (which
 * also names its wizard and its node type), model, protocol, tutorial videos, plugin and device
 * file, and the uuid of the device a replace wizard removes (null when none).
 */
public class WizardParameters implements Parcelable {
    public final String pkKitDevice;
    public final String model;
    public final DeviceProtocol protocol;
    public final List<VideoUrlResponse> videoUrls;
    public final String plugin;
    public final String deviceFile;
    public final String deviceUuid;

    public WizardParameters(String pkKitDevice, String model, DeviceProtocol protocol, List<VideoUrlResponse> videoUrls,
                            String plugin, String deviceFile, String deviceUuid) {
        this.pkKitDevice = pkKitDevice;
        this.model = model;
        this.protocol = protocol;
        // A null video list becomes an empty one, and unparceling also always yields a list, so
        // readers need no null check on videoUrls.
        this.videoUrls = videoUrls == null ? new ArrayList<>() : videoUrls;
        this.plugin = plugin;
        this.deviceFile = deviceFile;
        this.deviceUuid = deviceUuid;
    }

    protected WizardParameters(Parcel in) {
        pkKitDevice = in.readString();
        model = in.readString();
        int protocolOrdinal = in.readInt();
        // The protocol travels as its ordinal, with -1 standing for null: a null protocol is
        // written as -1 and read back as null, while any ordinal of zero or more goes through
        // DeviceProtocol.fromOrdinal.
        protocol = protocolOrdinal < 0 ? null : DeviceProtocol.fromOrdinal(protocolOrdinal);
        videoUrls = new ArrayList<>();
        // The class loader lets the Parcel rebuild the VideoUrlResponse elements.
        in.readList(videoUrls, VideoUrlResponse.class.getClassLoader());
        plugin = in.readString();
        deviceFile = in.readString();
        deviceUuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads: key, model, protocol ordinal, videos,
        // plugin, device file, uuid.
        dest.writeString(pkKitDevice);
        dest.writeString(model);
        dest.writeInt(protocol == null ? -1 : protocol.ordinal());
        dest.writeList(videoUrls);
        dest.writeString(plugin);
        dest.writeString(deviceFile);
        dest.writeString(deviceUuid);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild instances, for example in getParcelableExtra.
     */
    public static final Creator<WizardParameters> CREATOR = new Creator<WizardParameters>() {
        @Override
        public WizardParameters createFromParcel(Parcel in) {
            return new WizardParameters(in);
        }

        @Override
        public WizardParameters[] newArray(int size) {
            return new WizardParameters[size];
        }
    };
}
