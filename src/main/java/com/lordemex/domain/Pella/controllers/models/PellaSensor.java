/*
 * Models a single sensor device with one final SensorState reference plus battery, tamper and
 * alert flags fixed at construction. The three state getters narrow that one state by runtime
 * type. For example, a sensor built with a LockState answers getLockState and returns null from
 * the other two. Equality and hashing combine the parent's fields with sensorState only. The three
 * flags take no part, so two sensors differing only in battery or tamper status compare equal.
 */
package com.lordemex.domain.Pella.controllers.models;

import com.lordemex.data.service.pella.models.PellaDeviceType;
import com.lordemex.domain.Pella.controllers.models.Properties.BlindState;
import com.lordemex.domain.Pella.controllers.models.Properties.LockState;
import com.lordemex.domain.Pella.controllers.models.Properties.SecurityState;
import com.lordemex.domain.Pella.controllers.models.Properties.SensorState;

public class PellaSensor extends PellaDomainDevice {
    /**
     * The reference is final, but the state classes have setters. Changing the state object
     * returned by a getter therefore changes what this sensor's equals and hashCode see.
     */
    private final SensorState sensorState;
    private final boolean isBatteryFull;
    private final boolean isTampered;
    private final boolean areAlertsEnabled;

    public PellaSensor(String id, String mac, String name, PellaDeviceType deviceType, PellaDeviceSubtype deviceSubtype, SensorState sensorState, boolean isBatteryFull, boolean isTampered, boolean areAlertsEnabled) {
        super(id, mac, name, deviceType, deviceSubtype);
        this.sensorState = sensorState;
        this.isBatteryFull = isBatteryFull;
        this.isTampered = isTampered;
        this.areAlertsEnabled = areAlertsEnabled;
    }

    public boolean areAlertsEnabled() {
        return areAlertsEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PellaSensor.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PellaSensor that = (PellaSensor) o;

        // A null state equals only another null state.
        return sensorState != null ? sensorState.equals(that.sensorState) : that.sensorState == null;

    }

    @Override
    public BlindState getBlindState() {
        if (sensorState instanceof BlindState) {
            return (BlindState) sensorState;
        }
        return null;
    }

    @Override
    public LockState getLockState() {
        if (sensorState instanceof LockState) {
            return (LockState) sensorState;
        }
        return null;
    }

    @Override
    public SecurityState getSecurityState() {
        if (sensorState instanceof SecurityState) {
            return (SecurityState) sensorState;
        }
        return null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (sensorState != null ? sensorState.hashCode() : 0);
        return result;
    }

    public boolean isBatteryFull() {
        return isBatteryFull;
    }

    public boolean isTampered() {
        return isTampered;
    }
}
