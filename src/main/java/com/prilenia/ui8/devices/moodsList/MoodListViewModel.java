/*
 * Observable, diffed list of mood rows plus the item binding that renders each row with one
 * layout.
 */
package com.prilenia.ui8.devices.moodsList;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class MoodListViewModel
{
  public final DiffObservableList<MoodItemViewModel> items = new DiffObservableList<>(new DiffObservableList.Callback<MoodItemViewModel>()
  {
    @Override
    public boolean areItemsTheSame(MoodItemViewModel t1, MoodItemViewModel t2)
    {
      // Rows count as the same item when their moods are equal, which Mood decides by id alone.
      return CollectionUtils.isEqualOrBothNull(t1.mood, t2.mood);
    }

    @Override
    public boolean areContentsTheSame(MoodItemViewModel old, MoodItemViewModel newItem)
    {
      // The flags are compared too, so moving the selection redraws both the old and the new
      // active row.
      return old.mood.equals(newItem.mood) && old.enabled.get() == newItem.enabled.get() && old.selected.get() == newItem.selected.get();
    }
  });

  public final ItemBinding<MoodItemViewModel> itemBinding = ItemBinding.of
      ((itemBinding, position, item) -> itemBinding.set(23, R.layout.wiz_lighting_mood_item_ui8));
}
