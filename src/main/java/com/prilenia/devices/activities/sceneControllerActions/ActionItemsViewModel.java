/*
 * Holds the observable action list and its item binding for the actions screen. The list diffs
 * each update with ActionDiffCallback, and every row is bound through ActionItemBinder. Both are
 * built once in the constructor and never replaced, so bound views keep the same references.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.jetbrains.annotations.NotNull;

public final class ActionItemsViewModel {
    @NotNull
    private final me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ActionViewModel> actionItems;
    @NotNull
    private final ItemBinding<ActionViewModel> itemBinding;

    @NotNull
    public final ItemBinding<ActionViewModel> getItemBinding() {
        return this.itemBinding;
    }

    @NotNull
    public final me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ActionViewModel> getItems() {
        return this.actionItems;
    }

    public ActionItemsViewModel() {
        super();
        ActionDiffCallback diffCallback = new ActionDiffCallback();
        // The diff callback is fixed here, so every later refresh of this list compares rows by
        // the rules in ActionDiffCallback.
        this.actionItems = new me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<>(diffCallback);
        ItemBinding<ActionViewModel> binding = ItemBinding.of(ActionItemBinder.instance);

        this.itemBinding = binding;
    }
}
