/*
 * An abstract base for Pella domain devices with fixed identity fields, where subclasses supply
 * the three state getters. equals requires the exact same class and compares id, parentId, type,
 * name and the three states. hashCode uses only id, parentId, type and name, so a state change
 * never changes the hash. Subtype takes part in neither. compareTo orders by name, ignoring case.
 */
package com.lordemex.domain.Pella.controllers.models;

import com.lordemex.data.service.pella.models.PellaDeviceType;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.domain.Pella.controllers.models.Properties.BlindState;
import com.lordemex.domain.Pella.controllers.models.Properties.LockState;
import com.lordemex.domain.Pella.controllers.models.Properties.SecurityState;

/**
 * Base class representing all Pella devices in domain-safe form
 */
public abstract class PellaDomainDevice implements Comparable<PellaDomainDevice>
{
    private final String id;
    private final String parentId;
    private final PellaDeviceType type;
    private final String name;
    private final PellaDeviceSubtype subtype;

    public PellaDomainDevice(String id, String name, String parentId, PellaDeviceType type, PellaDeviceSubtype subtype)
    {
        this.id = id;
        this.parentId = parentId;
        this.type = type;
        this.name = name;
        this.subtype = subtype;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing getClass means a PellaBridge never equals a PellaSensor, even with identical
        // fields.
        if (o == null || getClass() != o.getClass()) return false;

        PellaDomainDevice that = (PellaDomainDevice) o;

        // id, parentId and name are dereferenced directly, so they must not be null.
        // PellaDeviceMapper defaults all three when the record lacks them.
        if (!id.equals(that.id)) return false;
        if (!parentId.equals(that.parentId)) return false;
        if (type != that.type) return false;
        // The states come from the overridden getters, so each subclass decides which state takes
        // part in equality.
        if (!ObjectUtils.equals(getSecurityState(), that.getSecurityState())) return false;
        if (!ObjectUtils.equals(getLockState(), that.getLockState())) return false;
        if (!ObjectUtils.equals(getBlindState(), that.getBlindState())) return false;
        return name.equals(that.name);
    }

    @Override
    public int hashCode()
    {
        // The hash uses the usual 31-multiplier fold over the four identity fields, leaving states
        // out.
        int result = id.hashCode();
        result = 31 * result + parentId.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getParentId()
    {
        return parentId;
    }

    public PellaDeviceSubtype getSubtype()
    {
        return subtype;
    }

    public PellaDeviceType getType()
    {
        return type;
    }

    public abstract SecurityState getSecurityState();

    public abstract LockState getLockState();

    public abstract BlindState getBlindState();

    @Override
    public String toString()
    {
        return "PellaDomainDevice{" +
                "id='" + id + '\'' +
                ", parentId='" + parentId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", subtype=" + subtype +
                '}';
    }

    @Override
    public int compareTo(PellaDomainDevice pellaDomainDevice)
    {
        // Devices named "Door" and "door" compare as 0 here even though equals may still be false,
        // and "alpha" sorts before "Beta".
        return this.getName().compareToIgnoreCase(pellaDomainDevice.getName());
    }
}
