/*
 * Contract for exposing a list of string pairs and a selected index as MutableLiveData, plus
 * selectItem taking an index.
 */
package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Pair;

public interface RoomSelector {
    MutableLiveData<List<Pair<String, String>>> getRoomEntries();
    MutableLiveData<Integer> getSelectedIndex();

    void selectItem(int index);
}
