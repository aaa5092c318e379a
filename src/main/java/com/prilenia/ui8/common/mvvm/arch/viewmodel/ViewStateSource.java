package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import androidx.lifecycle.t;

import com.prilenia.ui8.common.mvvm.binding.binders.StatusBinder;

/**
 * getStatus values are drawn by StatusBinder.bindStatus.
 */
public interface ViewStateSource {
    t<String> getTitleText();
    t<StatusBinder.StatusModel> getStatus();
}
