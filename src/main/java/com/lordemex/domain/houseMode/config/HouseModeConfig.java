/*
 * Immutable value holding the current and previous house modes, a loading flag and a mode change
 * delay. It has copy, value-based equals and hashCode, and a readable toString, so instances
 * compare by content.
 */
package com.lordemex.domain.houseMode.config;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import kotlin.jvm.internal.Intrinsics;

public final class HouseModeConfig {
    private final int modeChangeDelay;
    private final HouseMode.ModeType previousHouseMode;
    private final HouseMode.ModeType currentHouseMode;
    private final boolean isLoading;

    /**
     * Both modes must be non-null. The delay is stored as given, with no range check.
     */
    public HouseModeConfig(HouseMode.ModeType currentHouseMode, HouseMode.ModeType previousHouseMode, boolean isLoading, int modeChangeDelay) {
        Intrinsics.checkNotNullParameter(currentHouseMode, "currentHouseMode");
        Intrinsics.checkNotNullParameter(previousHouseMode, "previousHouseMode");
        this.currentHouseMode = currentHouseMode;
        this.previousHouseMode = previousHouseMode;
        this.isLoading = isLoading;
        this.modeChangeDelay = modeChangeDelay;
    }

    public final HouseMode.ModeType getCurrentHouseMode() {
        return this.currentHouseMode;
    }

    public final int getModeChangeDelay() {
        return this.modeChangeDelay;
    }

    public final HouseMode.ModeType getPreviousHouseMode() {
        return this.previousHouseMode;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Builds a new instance from all four values. There are no defaults, so callers pass unchanged
     * fields back in.
     */
    public final HouseModeConfig copy(HouseMode.ModeType currentHouseMode, HouseMode.ModeType previousHouseMode, boolean isLoading, int modeChangeDelay) {
        Intrinsics.checkNotNullParameter(currentHouseMode, "currentHouseMode");
        Intrinsics.checkNotNullParameter(previousHouseMode, "previousHouseMode");
        return new HouseModeConfig(currentHouseMode, previousHouseMode, isLoading, modeChangeDelay);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a
        // HouseModeConfig with equal modes, the same loading flag and the same delay.
        if (this != obj) {
            if (obj instanceof HouseModeConfig) {
                HouseModeConfig houseModeConfig = (HouseModeConfig) obj;
                if (Intrinsics.areEqual(this.currentHouseMode, houseModeConfig.currentHouseMode) && Intrinsics.areEqual(this.previousHouseMode, houseModeConfig.previousHouseMode) && this.isLoading == houseModeConfig.isLoading && this.modeChangeDelay == houseModeConfig.modeChangeDelay) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HouseMode.ModeType modeType = this.currentHouseMode;
        int previousHash = 0;
        // Combines fields with multiplier 31 in declaration order of equals. For example, mode
        // hashes 1 and 2, loading true and delay 5 give ((1*31+2)*31+1)*31+5 = 31749.
        int hashCode = (modeType != null ? modeType.hashCode() : 0) * 31;
        HouseMode.ModeType previousModeType = this.previousHouseMode;
        if (previousModeType != null) {
            previousHash = previousModeType.hashCode();
        }
        int result = (hashCode + previousHash) * 31;
        int loadingHash = this.isLoading ? 1 : 0;
        // Int arithmetic wraps on overflow, which is acceptable for a hash. Loading counts as 1
        // and not loading as 0.
        return ((result + loadingHash) * 31) + this.modeChangeDelay;
    }

    @Override
    public String toString() {
        return "HouseModeConfig(currentHouseMode=" + this.currentHouseMode + ", previousHouseMode=" + this.previousHouseMode + ", isLoading=" + this.isLoading + ", modeChangeDelay=" + this.modeChangeDelay + ")";
    }
}
