package com.prilenia.util2;

import android.content.Context;

import androidx.appcompat.app.c;

import n.n.b;

public final class ChoiceDialogs {

    /**
     * Create a choice dialog which when an element is selected will return its position
     * through provided callback.
     *
     * @param dialogTitle     Title of the dialog.
     * @param dialogEntries   List of dialog entries.
     * @param entryHandler    Returns the position of selected entry.
     * @param currentActivity Currently used activity.
     * @return A new choice dialog.
     */
    public static c createChoiceDialog(int dialogTitle,
                                       String[] dialogEntries,
                                       b<Integer> entryHandler,
                                       Context currentActivity) {
        final c.a builder = new c.a(currentActivity);
        builder.r(dialogTitle);
        // The clicked position reaches entryHandler unchanged; the entry text is not passed.
        builder.g(dialogEntries, (dialog, which) -> entryHandler.call(which));

        return builder.u();
    }
}
