/*
 * Contract the mood presenter uses to hand ready-built rows to its screen.
 */
package com.prilenia.ui8.devices.moodsList;

import com.prilenia.messaging.BaseView;

import java.util.List;

public interface MoodListView extends BaseView
{
  void showMoods(List<MoodItemViewModel> moodItemViewModels);
}
