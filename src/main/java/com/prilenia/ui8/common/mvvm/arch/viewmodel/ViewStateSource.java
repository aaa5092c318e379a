/*
 * Contract exposing a title string and a StatusBinder.StatusModel as MutableLiveData;
 * StatusBinder.bindStatus is the method that renders that model.
 */
package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.ui8.common.mvvm.binding.binders.StatusBinder;

public interface ViewStateSource {
    MutableLiveData<String> getTitleText();
    MutableLiveData<StatusBinder.StatusModel> getStatus();
}
