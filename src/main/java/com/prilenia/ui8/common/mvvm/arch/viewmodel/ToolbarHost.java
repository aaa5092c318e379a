/*
 * Contract for exposing a title and an enabled flag as MutableLiveData and for receiving a toolbar
 * view through attachView.
 */
package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public interface ToolbarHost {
    MutableLiveData<CharSequence> getTitle();

    void attachView(View toolbarView);

    MutableLiveData<Boolean> getEnabled();
}
