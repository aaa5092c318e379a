/*
 * Shared map function that passes a non-null dashboard configuration through unchanged and fails
 * the stream on null. It throws a checked Throwable without declaring it.
 */
package com.lordemex.domain.dashboardConfig;

import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;

import rx.functions.Func1;

final class DashboardConfigNullGuard<T, R> implements Func1 {
    public static final DashboardConfigNullGuard INSTANCE = new DashboardConfigNullGuard<>();

    public final DashboardConfiguration checkNotNull(DashboardConfiguration dashboardConfiguration) {
        if (dashboardConfiguration != null) {
            return dashboardConfiguration;
        }
        // sneakyThrow never returns. Its RuntimeException return type only lets this line be
        // written as a throw, so the compiler accepts the method's end.
        throw sneakyThrow(new Throwable("Dashboard configuration is null"));
    }

    @Override // rx.functions.Func1
    public Object call(Object configuration) {
        return checkNotNull((DashboardConfiguration) configuration);
    }

    // Throws the checked throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
