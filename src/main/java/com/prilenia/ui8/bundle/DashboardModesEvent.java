/*
 * Analytics event Dashboard_Modes for a mode switch, with the old and new mode names under
 * from_mode and to_mode.
 */
package com.prilenia.ui8.bundle;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class DashboardModesEvent extends BaseEvent {
    public DashboardModesEvent(String fromMode, String toMode) {
        super("Dashboard_Modes", BundleKt.bundleOf(TuplesKt.to("from_mode", fromMode), TuplesKt.to("to_mode", toMode)), null);
    }
}
