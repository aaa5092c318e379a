package com.lordemex.data.models.devices.pincodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.TimeRestriction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user pin code of a lock as the screens show it: the code, its name and its restrictions. It
 * comes from a hub's user codes item (userCodeId is the dictionary key) or from the PIN management
 * plugin (onDevice names the locks that hold it).
 */
public class PinCode extends BaseItemPinManagement implements Parcelable {

    public String pinCode;
    public String name;
    public String userCodeId;
    public String deviceId;
    public String valueType;
    public String restrictionType;
    public boolean once;
    public boolean pending;
    public boolean desync;
    public boolean isChecked;
    public boolean isAssociatedWithOfflineDevice;
    public List<PinCodeAssignDeviceModel> onDevice;
    public List<PinCodeRestrictionModel> pinCodeRestriction = new ArrayList<>();

    public PinCode() {
    }

    /**
     * Brings the restrictions read from the plugin to the type names the screens use and, when the
     * code has no restriction type yet, takes the one of its restrictions.
     */
    public void initializeRestrictions() {
        if (pinCodeRestriction == null) {
            pinCodeRestriction = new ArrayList<>();
        }
        for (PinCodeRestrictionModel restriction : pinCodeRestriction) {
            restriction.typeRestriction = restriction.getTypeRestriction();
        }
        if (restrictionType == null) {
            restrictionType = getRestrictionsType();
        }
    }

    /**
     * The restriction type shown for the code: its own type when set, otherwise the distinct types
     * of its restrictions joined with ", " ("" when it has none).
     */
    public String getRestrictionsType() {
        if (restrictionType != null) {
            return restrictionType;
        }
        List<String> types = new ArrayList<>();
        if (pinCodeRestriction != null) {
            for (PinCodeRestrictionModel restriction : pinCodeRestriction) {
                String type = restriction.getTypeRestriction();
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String type : types) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(type);
        }
        return builder.toString();
    }

    /**
     * A new list holding the weekly restrictions.
     */
    public List<PinCodeRestrictionModel> getWeeklyRestrictions() {
        return restrictionsOfType(PinCodeRestrictionModel.TYPE_WEEKLY);
    }

    /**
     * A new list holding the daily restrictions.
     */
    public List<PinCodeRestrictionModel> getDailyRestrictions() {
        return restrictionsOfType(PinCodeRestrictionModel.TYPE_DAILY);
    }

    private List<PinCodeRestrictionModel> restrictionsOfType(String type) {
        List<PinCodeRestrictionModel> result = new ArrayList<>();
        if (pinCodeRestriction != null) {
            for (PinCodeRestrictionModel restriction : pinCodeRestriction) {
                if (type.equalsIgnoreCase(restriction.getTypeRestriction())) {
                    result.add(restriction);
                }
            }
        }
        return result;
    }

    /**
     * The restrictions in the form a PIN management request carries: short type codes, and the
     * week days as day numbers.
     */
    public static List<PinCodeRestrictionModel> getRestrictionPinCode(List<PinCodeRestrictionModel> restrictions) {
        List<PinCodeRestrictionModel> result = new ArrayList<>();
        for (PinCodeRestrictionModel restriction : restrictions) {
            PinCodeRestrictionModel request = new PinCodeRestrictionModel();
            request.typeRestriction = restriction.getRestrictionBuildRequest();
            request.slot = restriction.slot;
            request.start = restriction.start;
            request.stop = restriction.stop;
            if (restriction.weekDays != null && !restriction.weekDays.isEmpty()) {
                List<Integer> days = new ArrayList<>();
                for (WEEK_DAYS day : restriction.weekDays) {
                    days.add(Character.getNumericValue(day.valueDay));
                }
                request.daysOfWeek = days;
            } else {
                request.daysOfWeek = restriction.daysOfWeek;
            }
            result.add(request);
        }
        return result;
    }

    /**
     * One PIN management request for the code: the action ("add", "edit", ...), its name, pin,
     * locks and restrictions.
     */
    public static List<RequestPinManagementCenterModel> convertToRequestModel(String action, PinCode pinCode) {
        RequestPinManagementCenterModel model = new RequestPinManagementCenterModel();
        model.action = action;
        model.name = pinCode.name;
        model.value = pinCode.pinCode;
        if (pinCode.onDevice != null) {
            List<String> devices = new ArrayList<>();
            for (PinCodeAssignDeviceModel device : pinCode.onDevice) {
                devices.add(device.id);
            }
            model.devices = devices;
        }
        if (pinCode.pinCodeRestriction != null) {
            model.restrictionModels = getRestrictionPinCode(pinCode.pinCodeRestriction);
        }
        return Collections.singletonList(model);
    }

    /**
     * The codes of a lock's "PinCodes" state (DoorLock1 service): an optional leading version tag
     * ("<VERSION=3>"), then one entry per code, separated by tabs, each a comma-separated list that
     * starts with the user code id (slot) and ends with the code's name and its pin; the fields between are
     * the code's restrictions (see toRestriction). Entries with fewer fields are no codes and are skipped.
     * Each code carries the given device id.
     */
    public static List<PinCode> convertToPinCodesList(String value, String deviceId) {
        List<PinCode> pinCodes = new ArrayList<>();
        String entries = value;
        if (entries.startsWith("<")) {
            int tagEnd = entries.indexOf('>');
            entries = tagEnd < 0 ? "" : entries.substring(tagEnd + 1);
        }
        for (String entry : entries.split("\t")) {
            String[] fields = entry.trim().split(",", -1);
            if (fields.length < 3) {
                continue;
            }
            PinCode pinCode = new PinCode();
            pinCode.userCodeId = fields[0];
            pinCode.name = fields[fields.length - 2];
            pinCode.pinCode = fields[fields.length - 1];
            pinCode.deviceId = deviceId;
            for (int i = 1; i < fields.length - 2; i++) {
                PinCodeRestrictionModel restriction = toRestriction(fields[i].split(";", -1));
                if (restriction != null) {
                    pinCode.pinCodeRestriction.add(restriction);
                }
            }
            pinCodes.add(pinCode);
        }
        return pinCodes;
    }

    /**
     * A restriction as the lock keeps it (what SetPinValidityDate / SetPinValidityWeekly sent): "t;SLOT;START;STOP"
     * with dates "yyyy-MM-dd HH:mm", or "w;SLOT;DAYS;H:M;H:M" with the days code (e.g. "135"). Null for another field.
     */
    private static PinCodeRestrictionModel toRestriction(String[] parts) {
        boolean dates = parts.length == 4 && parts[0].equals("t");
        if (!dates && !(parts.length == 5 && parts[0].equals("w"))) {
            return null;
        }
        PinCodeRestrictionModel restriction = new PinCodeRestrictionModel();
        restriction.typeRestriction = parts[0];
        restriction.slot = parts[1];
        if (!dates) {
            restriction.daysOfWeek = new ArrayList<>();
            for (char day : parts[2].toCharArray()) {
                if (WEEK_DAYS.setWeekDay(day) != null) {
                    restriction.weekDays.add(WEEK_DAYS.setWeekDay(day));
                    restriction.daysOfWeek.add(Character.getNumericValue(day));
                }
            }
        }
        restriction.setStart(toTime(parts[parts.length - 2]));
        restriction.setStop(toTime(parts[parts.length - 1]));
        return restriction;
    }

    /** "yyyy-MM-dd HH:mm" or "H:M" as its fields. */
    private static TimeRestriction toTime(String text) {
        TimeRestriction time = new TimeRestriction();
        String[] dateAndTime = text.trim().split(" ");
        if (dateAndTime.length == 2) {
            String[] date = dateAndTime[0].split("-");
            time.year = date[0];
            time.month = date.length > 1 ? date[1] : null;
            time.day = date.length > 2 ? date[2] : null;
        }
        String[] hourAndMinute = dateAndTime[dateAndTime.length - 1].split(":");
        time.hour = hourAndMinute[0];
        time.minute = hourAndMinute.length > 1 ? hourAndMinute[1] : null;
        return time;
    }

    protected PinCode(Parcel in) {
        this.pinCode = in.readString();
        this.name = in.readString();
        this.userCodeId = in.readString();
        this.deviceId = in.readString();
        this.valueType = in.readString();
        this.restrictionType = in.readString();
        this.once = in.readByte() != 0;
        this.pending = in.readByte() != 0;
        this.desync = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.isAssociatedWithOfflineDevice = in.readByte() != 0;
        this.onDevice = in.createTypedArrayList(PinCodeAssignDeviceModel.CREATOR);
        this.pinCodeRestriction = in.createTypedArrayList(PinCodeRestrictionModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pinCode);
        dest.writeString(this.name);
        dest.writeString(this.userCodeId);
        dest.writeString(this.deviceId);
        dest.writeString(this.valueType);
        dest.writeString(this.restrictionType);
        dest.writeByte(this.once ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.desync ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAssociatedWithOfflineDevice ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.onDevice);
        dest.writeTypedList(this.pinCodeRestriction);
    }

    public static final Creator<PinCode> CREATOR = new Creator<PinCode>() {
        @Override
        public PinCode createFromParcel(Parcel source) {
            return new PinCode(source);
        }

        @Override
        public PinCode[] newArray(int size) {
            return new PinCode[size];
        }
    };
}
