package com.lordemex.data.models.devices.pincodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.TimeRestriction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One restriction of a pin code: when the code may be used. typeRestriction is a type name as the
 * screens use it ("Daily", "Weekly", "One Time") or its short form as the hub and the PIN
 * management plugin send it ("t" for a date-time range, "w" for weekly). Times are either epoch
 * millis (startTime/endTime) or the plugin's split fields (start/stop).
 */
public class PinCodeRestrictionModel implements Parcelable {

    public static final String TYPE_DAILY = "Daily";
    public static final String TYPE_WEEKLY = "Weekly";
    public static final String TYPE_ONE_TIME = "One Time";
    private static final String CODE_TIME_RANGE = "t";
    private static final String CODE_WEEKLY = "w";

    @JsonProperty("typeRestriction")
    public String typeRestriction;
    public String slot;
    public Long startTime;
    public Long endTime;
    public TimeRestriction start;
    public TimeRestriction stop;
    public List<WEEK_DAYS> weekDays = new ArrayList<>();
    public List<Integer> daysOfWeek;

    public PinCodeRestrictionModel() {
    }

    /**
     * The type name for this restriction: the short forms become "Daily" and "Weekly"; any other
     * value is returned as it is.
     */
    @JsonIgnore
    public String getTypeRestriction() {
        if (CODE_TIME_RANGE.equalsIgnoreCase(typeRestriction)) {
            return TYPE_DAILY;
        }
        if (CODE_WEEKLY.equalsIgnoreCase(typeRestriction)) {
            return TYPE_WEEKLY;
        }
        return typeRestriction;
    }

    /**
     * The short form a request carries: "w" for weekly, "t" for the date-time ranges (daily and
     * one time).
     */
    @JsonIgnore
    public String getRestrictionBuildRequest() {
        return TYPE_WEEKLY.equalsIgnoreCase(getTypeRestriction()) ? CODE_WEEKLY : CODE_TIME_RANGE;
    }

    /**
     * The plugin's start, read with startTime (the millis the restriction screens show) in the device's zone: a weekly
     * one's time of day falls on 1 January 1970, as the hub's weekly times do.
     */
    @JsonProperty("start")
    public void setStart(TimeRestriction start) {
        this.start = start;
        this.startTime = toMillis(start);
    }

    /** The plugin's stop, read with endTime as setStart reads startTime. */
    @JsonProperty("stop")
    public void setStop(TimeRestriction stop) {
        this.stop = stop;
        this.endTime = toMillis(stop);
    }

    private static Long toMillis(TimeRestriction time) {
        if (time == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(number(time.year, 1970), number(time.month, 1) - 1, number(time.day, 1), number(time.hour, 0), number(time.minute, 0));
        return calendar.getTimeInMillis();
    }

    private static int number(String text, int missing) {
        try {
            return text == null ? missing : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    protected PinCodeRestrictionModel(Parcel in) {
        this.typeRestriction = in.readString();
        this.slot = in.readString();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        List<String> dayNames = in.createStringArrayList();
        this.weekDays = new ArrayList<>();
        if (dayNames != null) {
            for (String name : dayNames) {
                this.weekDays.add(WEEK_DAYS.valueOf(name));
            }
        }
        if (in.readInt() == 1) {
            this.daysOfWeek = new ArrayList<>();
            in.readList(this.daysOfWeek, Integer.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * start and stop are not written: a restored restriction keeps its times in startTime/endTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeRestriction);
        dest.writeString(this.slot);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        List<String> dayNames = new ArrayList<>();
        if (this.weekDays != null) {
            for (WEEK_DAYS day : this.weekDays) {
                dayNames.add(day.name());
            }
        }
        dest.writeStringList(dayNames);
        dest.writeInt(this.daysOfWeek == null ? 0 : 1);
        if (this.daysOfWeek != null) {
            dest.writeList(this.daysOfWeek);
        }
    }

    public static final Creator<PinCodeRestrictionModel> CREATOR = new Creator<PinCodeRestrictionModel>() {
        @Override
        public PinCodeRestrictionModel createFromParcel(Parcel source) {
            return new PinCodeRestrictionModel(source);
        }

        @Override
        public PinCodeRestrictionModel[] newArray(int size) {
            return new PinCodeRestrictionModel[size];
        }
    };
}
