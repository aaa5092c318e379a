package com.prilenia.devices.activities.sceneControllerActions;

import kotlin.c0.e.l_2;

import org.jetbrains.annotations.NotNull;

public final class ActionDiffCallback implements me.tatarka.bindingcollectionadapter2.l.b.b_2<ActionViewModel> {
    ActionDiffCallback() {
    }

    @Override
    public boolean b(@NotNull ActionViewModel oldItem, @NotNull ActionViewModel newItem) {
        l_2.e(oldItem, "oldItem");
        l_2.e(newItem, "newItem");
        return l_2.a(oldItem, newItem);
    }

    @Override
    public boolean a(@NotNull ActionViewModel oldItem, @NotNull ActionViewModel newItem) {
        l_2.e(oldItem, "oldItem");
        l_2.e(newItem, "newItem");
        // Only title and action text are compared here. actionValue and the click listener do not
        // take part.
        return l_2.a(oldItem.getTitle(), newItem.getTitle()) && l_2.a(oldItem.getActionText(), newItem.getActionText());
    }


}
