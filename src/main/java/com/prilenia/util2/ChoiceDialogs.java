package com.prilenia.util2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import rx.functions.Action1;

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
    public static AlertDialog createChoiceDialog(int dialogTitle,
                                       String[] dialogEntries,
                                       Action1<Integer> entryHandler,
                                       Context currentActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(dialogTitle);
        // The clicked position reaches entryHandler unchanged; the entry text is not passed.
        builder.setItems(dialogEntries, (dialog, which) -> entryHandler.call(which));

        return builder.show();
    }
}
