/*
 * Data-binding state for a scene list: an observable item list, a search text that starts as an
 * empty string, and an item binding that picks a layout from each item's class. Title items and
 * per-scene view models get different layouts but bind to the same variable id 23.
 */
package com.prilenia.ui8.devices.scenes;

import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.util.NoDiffObservableList;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;

public final class SceneListViewModel
{
  private final me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> itemBinding;
  
  public final me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> getItemBinding() {
    return this.itemBinding;
  }
  
  public final NoDiffObservableList<Object> getItems() {
    return this.items;
  }
  
  public final ObservableField<String> getSearchText() {
    return this.searchText;
  }
  
  private final NoDiffObservableList<Object> items = new NoDiffObservableList<>(true);
  private final ObservableField<String> searchText = new ObservableField<>("");
  
  public SceneListViewModel()
  {
    me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> bindings = new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<>();
    // Only TitleItem and SceneOfDeviceViewModel are mapped here, so these are the item classes
    // this binding gives a layout for.
    bindings.map(TitleItem.class, 23, R.layout.scenes_title_list_item_ui8);
    bindings.map(SceneOfDeviceViewModel.class, 23, R.layout.scene_of_device_list_item_ui8);
    
    this.itemBinding = bindings;
  }
}
