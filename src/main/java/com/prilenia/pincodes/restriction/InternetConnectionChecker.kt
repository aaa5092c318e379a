package com.prilenia.pincodes.restriction

import com.lordemex.data.application.Injection
import java.util.concurrent.Callable

// Provides the updated value of the internet connection
object InternetConnectionChecker : Callable<Boolean> {

    /**
     * The connection state is read anew on every call rather than captured once.
     */
    override fun call(): Boolean = Injection.provideInternetConnectionUpdates().isConnectedToInternet()
}
