/*
 * Analytics event Dashboard_Modes_Edit with extras edit_mode, action and value; the action is
 * stored as its readable label, e.g. CHANGE_MODE_DELAY becomes New Change Mode Delay.
 */
package com.prilenia.ui8.bundle;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class DashboardModesEditEvent extends BaseEvent {
    public DashboardModesEditEvent(String editedMode, ModesEditAction action, String value) {
        // This constructor keeps the given bundle as-is, unlike the masked one used by events sent
        // without extras.
        super("Dashboard_Modes_Edit", BundleKt.bundleOf(TuplesKt.to("edit_mode", editedMode), TuplesKt.to("action", action.getLabel()), TuplesKt.to("value", value)), null);
    }

    public enum ModesEditAction {
        CUSTOM_SETTINGS_SWITCH("Custom Settings Switch"),
        ARMED_DEVICE_SWITCH("Set Device Armed Switch"),
        CHANGE_MODE_DELAY("New Change Mode Delay"),
        USERS_TO_NOTIFY("Set Users To Notify"),
        USERS_TO_NOTIFY_DELAY("Set Users To Notify Delay"),
        ARMED_SIREN("Set Siren Armed Switch");

        private final String label;

        ModesEditAction(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
    }
}
