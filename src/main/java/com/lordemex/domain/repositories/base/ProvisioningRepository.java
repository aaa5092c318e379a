package com.lordemex.domain.repositories.base;

import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddProvisioning;

import i.a.y;

import java.util.List;

public interface ProvisioningRepository {
    y<SmartStartProvisioning> getSmartStartProvisioning();

    /**
     * Several entries can be removed in one call, identified by serial number.
     */
    i.a.b removeProvisioning(List<String> serialNumbers);

    i.a.b addProvisioning(AddProvisioning.Params params);

}
