package com.prilenia.ui.card.actions;

import android.view.View;

import androidx.lifecycle.t;

/**
 * Title, enabled and visible values a card binds to, plus its click handler.
 */
public interface CardActions {
    t<String> getTitle();

    t<Boolean> getEnabled();

    t<Boolean> getVisible();

    void onClick(View v);
}
