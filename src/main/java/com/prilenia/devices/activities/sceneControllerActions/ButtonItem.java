/*
 * Value type for one button on the controller: its id and the actions attached to it. Equality,
 * hashing and the text form are all built from those two fields.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonItem {

    private List<SceneControllerAction> actionsList;
    private int buttonId;
    public final List<SceneControllerAction> getActionsList() {
        return this.actionsList;
    }

    public final int getButtonId() {
        return this.buttonId;
    }

    public ButtonItem(int buttonId, @NotNull List<SceneControllerAction> actionsList) {

        super();
        Intrinsics.checkNotNullParameter(actionsList, "actionsList");
        this.actionsList = actionsList;
        this.buttonId = buttonId;
    }



    /**
     * Two items are equal when their ids match and their action lists are equal element by
     * element. SceneControllerAction compares only actionIndex, so lists holding the same indexes
     * in the same order count as equal even if the names or descriptions differ.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof ButtonItem) {
                ButtonItem other = (ButtonItem) o;
                if (this.buttonId == other.buttonId && Intrinsics.areEqual(this.actionsList, other.actionsList)) {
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
        // Combines the two fields with the usual factor of 31. For id 2 and a list whose hash is
        // 10, the result is 2*31+10 = 72. A null list adds 0.
        int result = ((Integer) this.buttonId).hashCode() * 31;
        List list = this.actionsList;
        return result + (list != null ? list.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "ButtonItem(buttonId=" + this.buttonId + ", actionsList=" + this.actionsList + ")";
    }
}
