/*
 * Builds a map from controller device key to a connection service for a list of controllers. The
 * public method takes the supplied details or fetches them, then pairs each details entry with its
 * simple controller by pKDevice. For each pair it builds an NMA service when the details mark an
 * NMA controller, and an MMS service otherwise.
 */
package com.lordemex.data.ezlo.hub

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.mms.MmsControllerService
import com.lordemex.data.ezlo.hub.nma.NmaControllerService
import com.lordemex.data.service.ControllerDetailsService
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.utils.InternetConnectionUpdates
import io.reactivex.Single

class ControllerServiceFactory(
    private val controllerDetailsService: ControllerDetailsService,
) {

    fun buildControllerConnectionServices(
        controllers: List<Controller.Simple>,
        controllerDetailsList: List<Controller.Details>? = null,
        authenticationTokenListener: AuthenticationTokenListener,
        internetConnectionUpdates: InternetConnectionUpdates,
    ): Single<Map<String, ControllerService>> {
        // A non-null details list is used as given, even when empty. Only a null list triggers a
        // fetch for the pKDevice of every controller.
        val controllerDetailsListSingle =
            controllerDetailsList
                ?.let { Single.just(it) }
                ?: controllerDetailsService.getControllerDetailsList(
                    controllers.map(Controller.Simple::pKDevice),
                )

        return controllerDetailsListSingle
            .map { toServices(controllers, it, authenticationTokenListener, internetConnectionUpdates) }
    }

    private fun toServices(
        controllers: List<Controller.Simple>,
        controllerDetailsList: List<Controller.Details>,
        authenticationTokenListener: AuthenticationTokenListener,
        internetConnectionUpdates: InternetConnectionUpdates,
    ): Map<String, ControllerService> {
        // Details with no simple controller of the same pKDevice are dropped. If two details share
        // a pKDevice, toMap keeps the later one. For example, details for A and B with only A in
        // controllers give a single entry, A to its service.
        return controllerDetailsList
            .mapNotNull { controllerDetails ->
                controllers.find { it.pKDevice == controllerDetails.pKDevice }?.let {
                    controllerDetails.pKDevice to buildControllerConnectionService(
                        it,
                        controllerDetails,
                        authenticationTokenListener,
                        internetConnectionUpdates,
                    )
                }
            }
            .toMap()
    }

    private fun buildControllerConnectionService(
        controllerSimple: Controller.Simple,
        controllerDetails: Controller.Details,
        authenticationTokenListener: AuthenticationTokenListener,
        internetConnectionUpdates: InternetConnectionUpdates,
    ): ControllerService {
        return if (controllerDetails.isNmaController) {
            // Null when there is no last account or it has no configuration. The value is passed
            // to the NMA service as it is.
            val identityConfiguration =
                Injection.provideAccounts().getLastAccount()?.getConfiguration()
                    ?.identityConfiguration
            NmaControllerService(
                controllerDetails,
                identityConfiguration,
                authenticationTokenListener,
                internetConnectionUpdates,
            )
        } else {
            MmsControllerService(controllerSimple)
        }
    }
}
