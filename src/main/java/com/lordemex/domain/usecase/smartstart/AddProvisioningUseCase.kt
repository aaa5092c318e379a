package com.lordemex.domain.usecase.smartstart

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddProvisioning
import com.lordemex.domain.repositories.base.ProvisioningRepository
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Adds a device to the hub's SmartStart provisioning list, so the hub includes it by itself once
 * it is powered.
 */
class AddProvisioningUseCase @Inject constructor(
    private val provisioningRepository: ProvisioningRepository
) {

    data class AddProvisioningArgs(
        val dsk: List<Int>,
        val deviceName: String,
        val roomId: String?,
        val securityModes: List<String>?
    )

    fun addProvisioning(args: AddProvisioningArgs): Completable {
        return provisioningRepository.addProvisioning(
            AddProvisioning.Params(args.dsk, args.deviceName, args.roomId, args.securityModes)
        )
    }
}
