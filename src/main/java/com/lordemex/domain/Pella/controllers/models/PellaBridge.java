/*
 * A bridge device that carries the scene name read at mapping time and has no sensor state of its
 * own. All three state getters return null.
 */
package com.lordemex.domain.Pella.controllers.models;

import com.lordemex.data.service.pella.models.PellaDeviceType;
import com.lordemex.domain.Pella.controllers.models.Properties.BlindState;
import com.lordemex.domain.Pella.controllers.models.Properties.LockState;
import com.lordemex.domain.Pella.controllers.models.Properties.SecurityState;

/**
 * Pella bridge device
 */
public class PellaBridge extends PellaDomainDevice
{

    /**
     * This is null when PellaDeviceMapper found no PellaBridge1.HomeMode state on the record.
     */
    private String currentScene;

    public PellaBridge(String id, String name, String parentId, PellaDeviceType type, PellaDeviceSubtype subtype, String selectedScene)
    {
        super(id, name, parentId, type, subtype);

        this.currentScene = selectedScene;
    }

    public String getCurrentScene()
    {
        return currentScene;
    }

    @Override
    public BlindState getBlindState()
    {
        return null;
    }

    @Override
    public LockState getLockState()
    {
        return null;
    }

    @Override
    public SecurityState getSecurityState()
    {
        return null;
    }
}
