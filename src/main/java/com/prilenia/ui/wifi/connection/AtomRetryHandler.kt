/*
 * retryWhen handler: each error is re-emitted after ATOM_BETWEEN_REQUESTS.durationMs milliseconds,
 * which resubscribes the source, and take ends the retries once ATOM_ATTEMPTS_REQUESTS.durationMs
 * errors have passed.
 */
package com.prilenia.ui.wifi.connection

import com.prilenia.ui8.bundle.DelayInterval
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

internal object AtomRetryHandler : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors
            .delay(
                DelayInterval.ATOM_BETWEEN_REQUESTS.durationMs,
                TimeUnit.MILLISECONDS,
            )
            .take(
                DelayInterval.ATOM_ATTEMPTS_REQUESTS.durationMs
            )

}
