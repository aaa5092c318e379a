/*
 * Holds one dashboard alert row: which alert it is, the text to show, and a callback that
 * `runCallback` invokes with the row's own id, so the code that built the row decides what a tap
 * does. The string key is taken from the enum constant's name, so for `SET_LOCATION` the key is
 * "SET_LOCATION". Equality and hashing cover the id, the name and the callback.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardGeneralAlertViewData {

    private final GeneralAlertId notificationId;
    private final String name;
    private final Function1<GeneralAlertId, Unit> callback;
    private final String notificationKey;

    /**
     * `notificationId` must not be null, because the constructor calls `name()` on it and would
     * throw a `NullPointerException`.
     */
    public DashboardGeneralAlertViewData(GeneralAlertId notificationId, String name, Function1<? super GeneralAlertId, Unit> callback) {
        this.notificationId = notificationId;
        this.name = name;
        this.callback = (Function1<GeneralAlertId, Unit>) callback;
        this.notificationKey = notificationId.name();
    }

    public final String getNotificationKey() {
        return notificationKey;
    }

    public final String getName() {
        return name;
    }

    public final void runCallback() {
        callback.invoke(notificationId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DashboardGeneralAlertViewData)) return false;
        DashboardGeneralAlertViewData that = (DashboardGeneralAlertViewData) other;
        // `Intrinsics.areEqual` is a null-safe `equals`, so two rows with the same id and name
        // still differ unless their callbacks compare equal by the callback's own `equals`.
        return Intrinsics.areEqual(this.notificationId, that.notificationId)
                && Intrinsics.areEqual(this.name, that.name)
                && Intrinsics.areEqual(this.callback, that.callback);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that `equals` compares, with a multiplier of 31, and
        // counts a null field as 0, which keeps it consistent with `equals`.
        int result = notificationId != null ? notificationId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (callback != null ? callback.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DashboardGeneralAlertsViewData(notificationId=" + notificationId
                + ", name=" + name + ", callback=" + callback + ")";
    }
}
