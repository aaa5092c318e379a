/*
 * Error callback that resetModule in ZwaveNetworkSettingsViewModel passes to safeSubscribe; it
 * only prints the stack trace, so loading stays on until a wizard event clears it.
 */
package com.prilenia.ui8.zwavenetworksettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetErrorHandler extends Lambda implements Function1 {
    public static final ResetErrorHandler INSTANCE = new ResetErrorHandler();

    ResetErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
    }
}
