/*
 * Assembles the controller connections service. It creates an access keys manager from the
 * credentials service, the persister and internet connection updates. It then passes that manager,
 * a new ControllerServiceFactory, the credentials service, internet updates and the local
 * connection manager to ControllerConnectionsManager.
 */
package com.lordemex.data.ezlo.hub.nma

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.ControllerConnectionsManager
import com.lordemex.data.ezlo.hub.ControllerConnectionsService
import com.lordemex.data.ezlo.hub.ControllerServiceFactory
import com.lordemex.data.ezlo.hub.nma.connection.local.AccessKeysManager
import com.lordemex.data.service.ControllerDetailsService
import com.lordemex.data.service.CredentialsService

class ControllerConnectionsManagerFactory(
    private val credentialsService: CredentialsService,
    private val controllerDetailsService: ControllerDetailsService,
) {

    fun buildControllerConnectionsService(): ControllerConnectionsService {
        // Each call creates new AccessKeysManager and ControllerServiceFactory instances. The
        // persister, internet updates and local connection manager are taken from Injection at
        // call time.
        val accessKeysManager = AccessKeysManager(
            credentialsService,
            Injection.providePersister(),
            Injection.provideInternetConnectionUpdates(),
        )
        return ControllerConnectionsManager(
            ControllerServiceFactory(controllerDetailsService),
            credentialsService,
            Injection.provideInternetConnectionUpdates(),
            Injection.provideLocalConnectionManager(),
            accessKeysManager,
        )
    }
}
