/*
 * Contract for a card action: observable title, enabled and visible flags, plus a click handler.
 */
package com.prilenia.ui.card.actions;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public interface CardActions {
    MutableLiveData<String> getTitle();

    MutableLiveData<Boolean> getEnabled();

    MutableLiveData<Boolean> getVisible();

    void onClick(View v);
}
