package com.lordemex.domain.usecase.smartstart;

import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning;
import com.lordemex.domain.repositories.base.ProvisioningRepository;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * The SmartStart provisioning list of the hub: the devices it will include by themselves once
 * they are powered.
 */
public class SmartStartProvisioningUseCase {

    private final ProvisioningRepository provisioningRepository;

    @Inject
    public SmartStartProvisioningUseCase(ProvisioningRepository provisioningRepository) {
        this.provisioningRepository = provisioningRepository;
    }

    public Single<SmartStartProvisioning> getProvisioning() {
        return provisioningRepository.getSmartStartProvisioning();
    }
}
