/*
 * Row model for one action: an observable title and action text for data binding, an optional
 * action value, and the listener to call when the row is clicked. All values come in through the
 * constructor. The listener is final, and actionValue has no setter.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import androidx.databinding.ObservableField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionViewModel {
    /**
     * Both fields start as empty strings, and the constructor then fills them with the given
     * texts.
     */
    private final ObservableField<java.lang.String> title = new ObservableField<>("");
    private final ObservableField<java.lang.String> actionText = new ObservableField<>("");
    private final ActionViewModel.ActionClickListener actionClickListener;
    private String actionValue;

    public final ObservableField<java.lang.String> getTitle() {
        return this.title;
    }

    public final ObservableField<java.lang.String> getActionText() {
        return this.actionText;
    }

    public final String getActionValue() {
        return this.actionValue;
    }

    public final ActionViewModel.ActionClickListener getActionClickListener() {
        return this.actionClickListener;
    }

    public ActionViewModel(@NotNull String titleText, @NotNull String actionText, @Nullable String actionValue, @NotNull ActionViewModel.ActionClickListener actionClickListener) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(actionText, "actionText");
        Intrinsics.checkNotNullParameter(actionClickListener, "actionClickListener");
        this.actionValue = "";
        this.title.set(titleText);
        this.actionText.set(actionText);
        // The nullable argument overwrites the empty string set just above, so actionValue can
        // still end up null.
        this.actionValue = actionValue;
        this.actionClickListener = actionClickListener;
    }

    /**
     * SceneControllerActionsPresenter extends this interface, which is why the fragment can pass
     * the presenter as the listener for each row.
     */
    public interface ActionClickListener {
        void onActionClick(@NotNull String value);
    }
}
