/*
 * Contract for reading the SmartStart provisioning list and adding or removing entries, with
 * removals named by serial number.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddProvisioning;

import io.reactivex.Single;

import java.util.List;

public interface ProvisioningRepository {
    Single<SmartStartProvisioning> getSmartStartProvisioning();

    io.reactivex.Completable removeProvisioning(List<String> serialNumbers);

    io.reactivex.Completable addProvisioning(AddProvisioning.Params params);

}
