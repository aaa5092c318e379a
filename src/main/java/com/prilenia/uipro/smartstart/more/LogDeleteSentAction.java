/*
 * A shared no-argument Kotlin function that writes one debug log line. removeDevice passes it as
 * the completion callback once the single-device delete request completes.
 */
package com.prilenia.uipro.smartstart.more;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogDeleteSentAction extends Lambda<Unit> implements Function0<Unit>
{
    public static final LogDeleteSentAction INSTANCE;

    @Override
    public Unit invoke() {
        logSent();
        return Unit.INSTANCE;
    }

    public final void logSent() {
        timber.log.Timber.d("Delete device provisioning command sent.");
    }

    LogDeleteSentAction() {
        // Arity 0 matches the Function0 contract that invoke fulfils.
        super(0);
    }

    static {
        INSTANCE = new LogDeleteSentAction();
    }
}
