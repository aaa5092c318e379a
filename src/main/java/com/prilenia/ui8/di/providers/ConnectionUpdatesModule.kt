/*
 * Supplies connection-related dependencies: the two connection-update sources come from the
 * Injection registry, and each call to provideConnectivityMonitor builds a new
 * WifiConnectionMonitor from the given context, schedulers and network updates.
 */
package com.prilenia.ui8.di.providers

import android.content.Context
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor
import com.lordemex.data.application.Injection
import com.lordemex.data.utils.InternetConnectionUpdatesPublisher
import com.lordemex.data.utils.NetworkConnectionUpdates
import com.lordemex.domain.util.AppRxSchedulers

class ConnectionUpdatesModule {

    fun provideInternetConnectionUpdatesPublisher() : InternetConnectionUpdatesPublisher{
        // The cast throws ClassCastException if the registry's internet updates object is not an
        // InternetConnectionUpdatesPublisher.
        return Injection.provideInternetConnectionUpdates() as InternetConnectionUpdatesPublisher
    }

    fun provideNetworkConnectionUpdates() : NetworkConnectionUpdates{
        return Injection.provideNetworkConnectionUpdates()
    }

    fun provideConnectivityMonitor(context: Context, appRxSchedulers: AppRxSchedulers,
                                   networkUpdates: NetworkConnectionUpdates) : WifiConnectionMonitor{
        return WifiConnectionMonitor(context, appRxSchedulers, networkUpdates)
    }


}
