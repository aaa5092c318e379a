/*
 * Data-binding helpers for ControlSwitch: one reads the current checked state, the other installs
 * a change listener and then pushes a new checked value onto the switch. The listener notifies the
 * inverse-binding callback first and then forwards the toggle to an optional extra listener.
 */
package com.prilenia.uipro.common.views;

import androidx.databinding.InverseBindingListener;

import kotlin.jvm.internal.Intrinsics;

public final class ControlSwitchKt {
    public static final boolean captureCheckedValue(ControlSwitch controlSwitch) {
        Intrinsics.checkNotNullParameter(controlSwitch, "$this$captureCheckedValue");
        return controlSwitch.isChecked();
    }

    public static final void setOnCheckedChanged(ControlSwitch $this$setOnCheckedChanged, boolean newValue, ControlSwitch.OnCheckedChangeListener listener, InverseBindingListener callback) {
        Intrinsics.checkNotNullParameter($this$setOnCheckedChanged, "$this$setOnCheckedChanged");
        // The listener is only installed together with the inverse-binding callback.
        $this$setOnCheckedChanged.setOnCheckedChangeListener(callback == null ? null :new ControlSwitch.OnCheckedChangeListener() {
            @Override
            public void onToggled(boolean isChecked) {
                // The inverse-binding callback fires before the extra listener runs, and a null
                // listener only skips the forwarding step.
                callback.onChange();
                if (listener != null) {
                    listener.onToggled(isChecked);
                }
            }
        });

        // Only push the value when it differs, to avoid redundant updates.
        if (newValue != $this$setOnCheckedChanged.isChecked()) {
            $this$setOnCheckedChanged.setChecked(newValue);
        }
    }
}
