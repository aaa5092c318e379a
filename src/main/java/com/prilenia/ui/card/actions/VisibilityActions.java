/*
 * Contract exposing enabled state, a label and a count as observable LiveData, plus a View click
 * handler.
 */
package com.prilenia.ui.card.actions;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public interface VisibilityActions {
    MutableLiveData<Boolean> getEnabled();

    MutableLiveData<String> getLabel();

    void onClick(View view);

    MutableLiveData<Integer> getCount();
}
