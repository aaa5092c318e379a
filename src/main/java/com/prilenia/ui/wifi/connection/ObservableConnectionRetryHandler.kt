/*
 * Observable retryWhen handler: each error is delayed by
 * ATOM_CONNECTION_BETWEEN_REQUESTS.durationMs milliseconds before it triggers resubscription, and
 * take ends retrying once ATOM_CONNECTION_ATTEMPTS.durationMs errors have passed.
 */
package com.prilenia.ui.wifi.connection

import com.prilenia.ui8.bundle.DelayInterval
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal object ObservableConnectionRetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        return errors.delay(DelayInterval.ATOM_CONNECTION_BETWEEN_REQUESTS.durationMs, TimeUnit.MILLISECONDS)
            .take(DelayInterval.ATOM_CONNECTION_ATTEMPTS.durationMs)
    }

}
