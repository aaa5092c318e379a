/*
 * Consumer for doOnEach that logs every next, error and completion notification of the Atom
 * connection stream at error level through Timber.
 */
package com.prilenia.ui.wifi.connection

import android.net.wifi.WifiInfo
import io.reactivex.Notification
import io.reactivex.functions.Consumer

internal object AtomConnectionLogger : Consumer<Notification<WifiInfo>> {

    override fun accept(notification: Notification<WifiInfo>) {
        timber.log.Timber.e("observeConnectionWithAtom: $notification ")
    }

}
