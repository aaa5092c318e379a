/*
 * Flowable retryWhen handler for a Single, with the same timing as the Observable handler: errors
 * resubscribe after ATOM_CONNECTION_BETWEEN_REQUESTS.durationMs milliseconds until
 * ATOM_CONNECTION_ATTEMPTS.durationMs errors have passed.
 */
package com.prilenia.ui.wifi.connection

import com.prilenia.ui8.bundle.DelayInterval
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

internal object SingleConnectionRetryHandler : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors.delay(
            DelayInterval.ATOM_CONNECTION_BETWEEN_REQUESTS.durationMs,
            TimeUnit.MILLISECONDS
        )
            .take(DelayInterval.ATOM_CONNECTION_ATTEMPTS.durationMs)

}
