/*
 * Model for an on/off switch of the preference named by its ItemType. It mirrors the enabled state
 * into observable fields for the bound view: two visibility flags that are always opposite and a
 * background drawable resource. toggle flips the state and updates all three, so the view follows
 * without further calls.
 */
package com.prilenia.uipro.dashboard.configuredashboard.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.homeautomation.signature.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model for a button to enable or disable a preference.
 */
public final class SwitchItem {

    private final String title;
    private final ItemType type;
    private final ObservableBoolean offVisible;
    private final ObservableBoolean onVisible;
    /**
     * Only toggle changes this after construction, and offVisible, onVisible and backgroundRes are
     * kept in step with it there.
     */
    private boolean enabled;
    private final ObservableInt backgroundRes;

    public final ObservableInt getBackgroundRes(){
        return this.backgroundRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ItemType getType() {
        return this.type;
    }

    public final ObservableBoolean getOffVisible() {
        return this.offVisible;
    }

    public final ObservableBoolean getOnVisible() {
        return this.onVisible;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Example: starting with enabled false, one call sets enabled to true, offVisible to false,
     * onVisible to true and the background to switch_on_background.
     */
    public final void toggle() {
        this.enabled = !enabled;
        this.offVisible.set(!this.enabled);
        this.onVisible.set(this.enabled);
        this.backgroundRes.set(backgroundFor(this.enabled));
    }

    public SwitchItem(String title, boolean enabled, ItemType type) {

        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        this.title = title;
        this.enabled = enabled;
        this.type = type;
        this.offVisible = new ObservableBoolean(!this.enabled);
        this.onVisible = new ObservableBoolean(this.enabled);
        this.backgroundRes = new ObservableInt(backgroundFor(this.enabled));
    }

    /**
     * Shared by the constructor and toggle, so both map the state to the same drawable.
     */
    private int backgroundFor(boolean enabled){
        return enabled ? R.drawable.switch_on_background : R.drawable.switch_off_background;
    }


    /**
     * Names the preference that a switch stands for; this nested type is separate from the editor
     * package's ItemType.
     */
    public static enum ItemType {
        COMPACT_HEADER, ALERTS;

        private ItemType() {
        }
    }
}
