package com.prilenia.ui.card.actions;

import android.view.View;

import androidx.lifecycle.t;

/**
 * Enabled flag, label and count values plus a click handler.
 */
public interface VisibilityActions {
    t<Boolean> getEnabled();

    t<String> getLabel();

    void onClick(View view);

    t<Integer> getCount();
}
