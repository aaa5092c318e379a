/*
 * Models a top-level device that owns two mutable lists on top of the parent device fields: its
 * groups and its directly attached sensors. It carries no state of its own, so all three state
 * getters return null. Equality and hashing extend the parent's with both lists, compared element
 * by element in order.
 */
package com.lordemex.domain.Pella.controllers.models;

import com.lordemex.data.service.pella.models.PellaDeviceType;
import com.lordemex.domain.Pella.controllers.models.Properties.BlindState;
import com.lordemex.domain.Pella.controllers.models.Properties.LockState;
import com.lordemex.domain.Pella.controllers.models.Properties.SecurityState;

import java.util.ArrayList;
import java.util.List;

public class PellaProduct extends PellaDomainDevice {
    /**
     * Both lists start empty and are filled by callers through the getters, which return the live
     * field lists themselves.
     */
    private final List<PellaGroup> groups = new ArrayList<>();
    private final List<PellaSensor> sensors = new ArrayList<>();

    public PellaProduct(String id, String mac, String name, PellaDeviceType deviceType, PellaDeviceSubtype deviceSubtype) {
        super(id, mac, name, deviceType, deviceSubtype);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PellaProduct.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PellaProduct that = (PellaProduct) o;

        if (!groups.equals(that.groups)) return false;
        return sensors.equals(that.sensors);

    }

    @Override
    public BlindState getBlindState() {
        return null;
    }

    public List<PellaGroup> getGroups() {
        return groups;
    }

    @Override
    public LockState getLockState() {
        return null;
    }

    @Override
    public SecurityState getSecurityState() {
        return null;
    }

    public List<PellaSensor> getSensors() {
        return sensors;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + groups.hashCode();
        result = 31 * result + sensors.hashCode();
        return result;
    }
}
