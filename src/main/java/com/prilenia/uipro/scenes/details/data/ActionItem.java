/*
 * Holds one row of the scene details action list: its texts, its delay, its action type, the scene
 * actions it came from, and two callbacks that the delete and redirect handlers invoke. The
 * constructor builds two observable flags for the layout to watch, one from isEditing and one from
 * whether delayText is non-empty. copy and copy$default build new items. equals and hashCode
 * compare the nine constructor values but not the two observable flags.
 */
package com.prilenia.uipro.scenes.details.data;

import androidx.databinding.ObservableField;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    private final String title;
    private final String description;
    private final String delayText;
    private final boolean isEditing;
    /**
     * Scene actions behind this row; ActionAdapter reads only the first one, to pick the icon and
     * the "Value" argument.
     */
    private final List<HttpActionData> actions;
    private final int delay;
    private final ActionType actionType;
    private final Function0<Unit> onDeleteClicked;
    private final Function1<ActionType, Unit> onRedirectClicked;
    /**
     * Starts at isEditing but is a separate observable, so setting it later changes neither
     * isEditing nor the result of equals.
     */
    private final ObservableField<Boolean> editingState;
    private final ObservableField<Boolean> delayTextState;

    public ActionItem(String title,
                      String description,
                      String delayText,
                      boolean isEditing,
                      List<HttpActionData> actions,
                      int delay,
                      ActionType actionType,
                      Function0<Unit> onDeleteClicked,
                      Function1<? super ActionType, Unit> onRedirectClicked) {
        this.title = title;
        this.description = description;
        this.delayText = delayText;
        this.isEditing = isEditing;
        this.actions = actions;
        this.delay = delay;
        this.actionType = actionType;
        this.onDeleteClicked = onDeleteClicked;
        // Narrows the wildcard type so the field can be invoked with an ActionType; a function
        // that accepts any supertype of ActionType also accepts an ActionType.
        this.onRedirectClicked = (Function1<ActionType, Unit>) onRedirectClicked;
        this.editingState = new ObservableField<>(isEditing);
        // delayText must not be null here, since its length is read. A delay text of length 2
        // gives true, and length 0 gives false.
        this.delayTextState = new ObservableField<>(this.delayText.length() > 0);
    }

    public final ActionType getActionType() {
        return this.actionType;
    }

    public final List<HttpActionData> getActions() {
        return this.actions;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final String getDelayText() {
        return this.delayText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ObservableField<Boolean> getDelayTextState() {
        return this.delayTextState;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ObservableField<Boolean> getEditingState() {
        return this.editingState;
    }

    public final void deleteAction() {
        this.onDeleteClicked.invoke();
    }

    public final void redirect() {
        // Passes this item's own action type, so a single callback can tell which kind of action
        // to open.
        this.onRedirectClicked.invoke(this.actionType);
    }

    // Fields whose bit is set in mask keep the value of the given item
    public static ActionItem copy$default(ActionItem item, String title, String description, String delayText, boolean isEditing, List actions, int delay, ActionType actionType, Function0 onDeleteClicked, Function1 onRedirectClicked, int mask, Object unused) {
        // Example: mask 33 (bits 1 and 32) keeps the item's title and delay and takes every other
        // value from the arguments.
        return item.copy((mask & 1) != 0 ? item.title : title, (mask & 2) != 0 ? item.description : description, (mask & 4) != 0 ? item.delayText : delayText, (mask & 8) != 0 ? item.isEditing : isEditing, (mask & 16) != 0 ? item.actions : actions, (mask & 32) != 0 ? item.delay : delay, (mask & 64) != 0 ? item.actionType : actionType, (mask & 128) != 0 ? item.onDeleteClicked : onDeleteClicked, (mask & 256) != 0 ? item.onRedirectClicked : onRedirectClicked);
    }

    public final ActionItem copy(String title, String description, String delayText, boolean isEditing, List<HttpActionData> actions, int delay, ActionType actionType, Function0<Unit> onDeleteClicked, Function1<? super ActionType, Unit> onRedirectClicked) {
        return new ActionItem(title, description, delayText, isEditing, actions, delay, actionType, onDeleteClicked, onRedirectClicked);
    }

    @Override
    public String toString() {
        return "ActionItem(title=" + this.title + ", description=" + this.description + ", delayText=" + this.delayText + ", isEditing=" + this.isEditing + ", actions=" + this.actions + ", delay=" + this.delay + ", actionType=" + this.actionType + ", onDeleteClicked=" + this.onDeleteClicked + ", onRedirectClicked=" + this.onRedirectClicked + ")";
    }

    @Override
    public int hashCode() {
        // Folds in each field with the 31 multiplier in declaration order, counting null as 0 and
        // true as 1. It uses the same nine fields as equals, so equal items hash alike.
        int result = this.title != null ? this.title.hashCode() : 0;
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.delayText != null ? this.delayText.hashCode() : 0);
        result = result * 31 + (this.isEditing ? 1 : 0);
        result = result * 31 + (this.actions != null ? this.actions.hashCode() : 0);
        result = result * 31 + this.delay;
        result = result * 31 + (this.actionType != null ? this.actionType.hashCode() : 0);
        result = result * 31 + (this.onDeleteClicked != null ? this.onDeleteClicked.hashCode() : 0);
        return result * 31 + (this.onRedirectClicked != null ? this.onRedirectClicked.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionItem) {
                ActionItem item = (ActionItem)other;
                // Callbacks are compared with equals too, so two items with the same data but
                // different callback objects match only if those objects are equal.
                if (Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.description, item.description) && Intrinsics.areEqual(this.delayText, item.delayText) && this.isEditing == item.isEditing && Intrinsics.areEqual(this.actions, item.actions) && this.delay == item.delay && Intrinsics.areEqual(this.actionType, item.actionType) && Intrinsics.areEqual(this.onDeleteClicked, item.onDeleteClicked) && Intrinsics.areEqual(this.onRedirectClicked, item.onRedirectClicked)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
