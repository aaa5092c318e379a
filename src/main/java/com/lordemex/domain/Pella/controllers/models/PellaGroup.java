/*
 * Models a device group that carries one optional sensor state and a mutable list of member
 * sensors. The single SensorState is exposed through three typed getters. Each getter returns the
 * state only when it is an instance of the requested subtype, and null otherwise. Equality and
 * hashing add the sensor list, compared in order, and the state to whatever the parent class
 * compares.
 */
package com.lordemex.domain.Pella.controllers.models;

import com.lordemex.data.service.pella.models.PellaDeviceType;
import com.lordemex.domain.Pella.controllers.models.Properties.BlindState;
import com.lordemex.domain.Pella.controllers.models.Properties.LockState;
import com.lordemex.domain.Pella.controllers.models.Properties.SecurityState;
import com.lordemex.domain.Pella.controllers.models.Properties.SensorState;

import java.util.ArrayList;
import java.util.List;

public class PellaGroup extends PellaDomainDevice {
    /**
     * Starts empty and is only reachable through getSensors, so callers add members to the
     * returned live list. Its contents and order take part in equals and hashCode.
     */
    private final List<PellaSensor> sensors = new ArrayList<>();
    private final SensorState sensorState;


    public PellaGroup(String id, String mac, String name, PellaDeviceType deviceType, PellaDeviceSubtype deviceSubtype, SensorState sensorState) {
        super(id, mac, name, deviceType, deviceSubtype);
        this.sensorState = sensorState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PellaGroup.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PellaGroup pellaGroup = (PellaGroup) o;

        if (!sensors.equals(pellaGroup.sensors)) return false;
        return sensorState != null ? sensorState.equals(pellaGroup.sensorState) : pellaGroup.sensorState == null;
    }

    @Override
    public BlindState getBlindState() {
        // A group holds one state, so at most one of the three getters returns non-null. A null
        // state makes all three return null.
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

    public List<PellaSensor> getSensors() {
        return sensors;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + sensors.hashCode();
        result = 31 * result + (sensorState != null ? sensorState.hashCode() : 0);
        return result;
    }
}
