package com.lordemex.domain.usecase.smartstart;

import com.lordemex.domain.repositories.base.ProvisioningRepository;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;

/**
 * Removes devices, named by their serial numbers (DSK), from the hub's SmartStart provisioning
 * list.
 */
public class SmartStartDskUseCase {

    private final ProvisioningRepository provisioningRepository;

    @Inject
    public SmartStartDskUseCase(ProvisioningRepository provisioningRepository) {
        this.provisioningRepository = provisioningRepository;
    }

    public Completable execute(List<String> serialNumbers) {
        return provisioningRepository.removeProvisioning(serialNumbers);
    }
}
