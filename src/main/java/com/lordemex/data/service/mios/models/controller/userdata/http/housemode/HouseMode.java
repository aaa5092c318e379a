package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.Objects;

/**
 * The controller's house mode: the current mode, the mode it is switching to while a change is
 * pending (modeChangeMode, until modeChangeTime), the switch delay, and the per-mode settings string
 * ("ModeSetting", e.g. "1:DC*;2:DC*;3:DC*;4:DC*"). localTimeStamp is the local time at which this
 * mode was received, so that a newer local change is not overwritten by an older report.
 * homeStateAnyUserAtHome and awayStateAllUsersNotAtHome are the controller's geofence options
 * (1 = on): switch to Home when any user comes home, to Away when all users have left.
 */
public class HouseMode {

    public final ModeType modeType;
    public final int modeChangeMode;
    public final Integer modeChangeDelay;
    public final Integer breachDelay;
    public final long modeChangeTime;
    public final long localTimeStamp;
    public final String modeSetting;
    public final Integer homeStateAnyUserAtHome;
    public final Integer awayStateAllUsersNotAtHome;

    public HouseMode(ModeType modeType, int modeChangeMode, Integer modeChangeDelay, Integer breachDelay,
                     long modeChangeTime, long localTimeStamp, String modeSetting,
                     Integer homeStateAnyUserAtHome, Integer awayStateAllUsersNotAtHome) {
        this.modeType = modeType;
        this.modeChangeMode = modeChangeMode;
        this.modeChangeDelay = modeChangeDelay;
        this.breachDelay = breachDelay;
        this.modeChangeTime = modeChangeTime;
        this.localTimeStamp = localTimeStamp;
        this.modeSetting = modeSetting;
        this.homeStateAnyUserAtHome = homeStateAnyUserAtHome;
        this.awayStateAllUsersNotAtHome = awayStateAllUsersNotAtHome;
    }

    /** A house mode without the geofence options (a hub reports none). */
    public HouseMode(ModeType modeType, int modeChangeMode, Integer modeChangeDelay, Integer breachDelay,
                     long modeChangeTime, long localTimeStamp, String modeSetting) {
        this(modeType, modeChangeMode, modeChangeDelay, breachDelay, modeChangeTime, localTimeStamp, modeSetting,
                null, null);
    }

    /**
     * House mode from the controller's top-level user data/status fields ("Mode", "mode_change_mode",
     * "mode_change_delay", "mode_change_time", "ModeSetting", "homeStateAnyUserAtHome",
     * "awayStateAllUsersNotAtHome"), stamped with the local time now.
     * Returns null when no "Mode" was given.
     */
    public static HouseMode fromUserData(String mode, Integer modeChangeMode, Integer modeChangeDelay,
                                         Long modeChangeTime, String modeSetting,
                                         Integer homeStateAnyUserAtHome, Integer awayStateAllUsersNotAtHome) {
        if (mode == null) {
            return null;
        }
        return new HouseMode(ModeType.fromValue(mode), modeChangeMode == null ? 0 : modeChangeMode, modeChangeDelay,
                null, modeChangeTime == null ? 0L : modeChangeTime, System.currentTimeMillis(), modeSetting,
                homeStateAnyUserAtHome, awayStateAllUsersNotAtHome);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HouseMode))
            return false;
        HouseMode houseMode = (HouseMode) o;
        return modeChangeMode == houseMode.modeChangeMode
                && modeChangeTime == houseMode.modeChangeTime
                && modeType == houseMode.modeType
                && Objects.equals(modeChangeDelay, houseMode.modeChangeDelay)
                && Objects.equals(breachDelay, houseMode.breachDelay)
                && Objects.equals(modeSetting, houseMode.modeSetting)
                && Objects.equals(homeStateAnyUserAtHome, houseMode.homeStateAnyUserAtHome)
                && Objects.equals(awayStateAllUsersNotAtHome, houseMode.awayStateAllUsersNotAtHome);
    }

    @Override
    public int hashCode() {
        return Objects.hash(modeType, modeChangeMode, modeChangeDelay, breachDelay, modeChangeTime, modeSetting, homeStateAnyUserAtHome,
                awayStateAllUsersNotAtHome);
    }

    @Override
    public String toString() {
        return "HouseMode{" + modeType + ", changeTo=" + modeChangeMode + ", delay=" + modeChangeDelay + '}';
    }

    /**
     * The four house modes by their controller number; OTHER for anything else.
     */
    public enum ModeType {
        OTHER(0),
        HOME(1),
        AWAY(2),
        NIGHT(3),
        VACATION(4);

        public final int value;
        /** The mode's number as the house mode settings index it (the same as value). */
        public final int position;

        ModeType(int value) {
            this.value = value;
            this.position = value;
        }

        public int getPosition() {
            return position;
        }

        /** The number the controller uses for the mode. */
        public int toValue() {
            return value;
        }

        public static ModeType fromValue(int value) {
            for (ModeType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return OTHER;
        }

        public static ModeType fromValue(Integer value) {
            return value == null ? OTHER : fromValue(value.intValue());
        }

        public static ModeType fromValue(String value) {
            if (value == null) {
                return OTHER;
            }
            try {
                return fromValue(Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                return OTHER;
            }
        }
    }

    /**
     * Builds a house mode from a base one; update takes over the fields of a newer report.
     */
    public static class Builder {

        private ModeType modeType;
        private int modeChangeMode;
        private Integer modeChangeDelay;
        private Integer breachDelay;
        private long modeChangeTime;
        private long localTimeStamp;
        private String modeSetting;
        private Integer homeStateAnyUserAtHome;
        private Integer awayStateAllUsersNotAtHome;

        public Builder(HouseMode base) {
            if (base != null) {
                update(base);
            }
        }

        /**
         * Takes the fields of the update; a null delay, mode setting or geofence option in the update
         * keeps the base one.
         */
        public Builder update(HouseMode update) {
            this.modeType = update.modeType;
            this.modeChangeMode = update.modeChangeMode;
            if (update.modeChangeDelay != null) {
                this.modeChangeDelay = update.modeChangeDelay;
            }
            if (update.breachDelay != null) {
                this.breachDelay = update.breachDelay;
            }
            this.modeChangeTime = update.modeChangeTime;
            this.localTimeStamp = update.localTimeStamp;
            if (update.modeSetting != null) {
                this.modeSetting = update.modeSetting;
            }
            if (update.homeStateAnyUserAtHome != null) {
                this.homeStateAnyUserAtHome = update.homeStateAnyUserAtHome;
            }
            if (update.awayStateAllUsersNotAtHome != null) {
                this.awayStateAllUsersNotAtHome = update.awayStateAllUsersNotAtHome;
            }
            return this;
        }

        public HouseMode build() {
            return new HouseMode(modeType, modeChangeMode, modeChangeDelay, breachDelay, modeChangeTime, localTimeStamp,
                    modeSetting, homeStateAnyUserAtHome, awayStateAllUsersNotAtHome);
        }
    }
}
