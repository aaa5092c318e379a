/*
 * Mutable description of one action slot on a button, keyed by actionIndex, which is fixed at
 * construction. The id, enabled flag, icon index, name and description are filled in through
 * setters after creation. Name and description start as empty strings, and their setters reject
 * null, so those two fields never become null.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SceneControllerAction {

    private int actionId;
    private boolean enabled;
    private int iconIndex;
    private String actionDescription;
    private String actionName;
    private int actionIndex;
    public final int getIconIndex() {
        return this.iconIndex;
    }

    public final void setIconIndex(int iconIndex) {
        this.iconIndex = iconIndex;
    }

    public final int getActionIndex() {
        return this.actionIndex;
    }

    public final String getActionDescription() {
        return this.actionDescription;
    }

    public final void setActionDescription(@NotNull String actionDescription) {
        Intrinsics.checkNotNullParameter(actionDescription, "<set-?>");
        this.actionDescription = actionDescription;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final void setActionName(@NotNull String actionName) {
        Intrinsics.checkNotNullParameter(actionName, "<set-?>");
        this.actionName = actionName;
    }

    /**
     * Only the index is required; the other fields stay at 0, false or an empty string until a
     * setter changes them.
     */
    public SceneControllerAction(int actionIndex) {

        super();
        this.actionIndex = actionIndex;
        this.actionName = "";
        this.actionDescription = "";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity is the index alone. Two actions with index 3 are equal even if their ids, names
        // or enabled flags differ, and this rule also drives ButtonItem equality.
        if (this != o) {
            if (o instanceof SceneControllerAction) {
                SceneControllerAction other = (SceneControllerAction) o;
                if (this.actionIndex == other.actionIndex) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only actionIndex to match equals, so changing any mutable field never changes the
        // hash.
        return ((Integer) this.actionIndex).hashCode();
    }


    @NotNull
    @Override
    public String toString() {
        // Prints only the index, not the mutable fields.
        return "SceneControllerAction(actionIndex=" + this.actionIndex + ")";
    }
}
