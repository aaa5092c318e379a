/*
 * Error callback that reconstructModule in ZwaveNetworkSettingsViewModel passes to safeSubscribe;
 * it prints the failure's stack trace and leaves the loading flag as it is.
 */
package com.prilenia.ui8.zwavenetworksettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReconstructErrorHandler extends Lambda implements Function1 {
    public static final ReconstructErrorHandler INSTANCE = new ReconstructErrorHandler();

    ReconstructErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Throwable fails this cast with ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
    }
}
