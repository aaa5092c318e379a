/*
 * Supplies the choices for one setting. bindSetting turns each entry of the setting's enum map
 * into a radio item and publishes the list through items. selectItem publishes the user's pick
 * through selectedItem. The list adapter gets its diff callback from here.
 */
package com.prilenia.ui8.zwavesettings.parameterradiobutton;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.data.service.mios.models.Text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ParameterChoiceViewModel extends DoorbellViewModel {
  private final DiffUtil.ItemCallback<ParameterRadioButtonItemViewData> diffCallback;

  private final MutableLiveData<List<ParameterRadioButtonItemViewData>> items;

  private final MutableLiveData<ParameterRadioButtonItemViewData> selectedItem;

  public final LiveData<ParameterRadioButtonItemViewData> getSelectedItem() {
    return this.selectedItem;
  }

  public ParameterChoiceViewModel(Application application) {
    super(application);
    this.diffCallback = new ItemDiffCallback();

    List<ParameterRadioButtonItemViewData> emptyItems = CollectionsKt.emptyList();
    // Starting with an empty list lets observers draw an empty list rather than handle null before
    // bindSetting runs.
    this.items = new MutableLiveData<>(emptyItems);

    this.selectedItem = new MutableLiveData<>();
  }

  public final DiffUtil.ItemCallback<ParameterRadioButtonItemViewData> getDiffCallback() {
    return this.diffCallback;
  }

  private final void loadItems(DeviceSetting deviceSetting) {
     Map<String, Text> enumValues = deviceSetting.getEnum();
      Collection<ParameterRadioButtonItemViewData> items;

      if(enumValues != null) {
        Set<Map.Entry<String, Text>> entries = enumValues.entrySet();
        // The initial capacity is the entry count, since entries is a collection; 10 only applies
        // to inputs that are not collections.
        items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator<Map.Entry<String, Text>> iterator  = entries.iterator();

        // Items follow the map's iteration order. Each key becomes an item value and its Text
        // becomes the label.
        while (iterator.hasNext()) {
          Map.Entry<String, Text> entry = iterator.next();
          items.add(new ParameterRadioButtonItemViewData(entry.getKey(), entry.getValue()));
        }
      } else {
        // A setting without an enum map clears the list instead of keeping the previous one.
        items = CollectionsKt.emptyList();
      }

      MutableLiveData<List<ParameterRadioButtonItemViewData>> itemsLiveData = this.items;
      // setValue updates at once and must be called on the main thread, unlike selectItem, which
      // posts.
      itemsLiveData.setValue((List<ParameterRadioButtonItemViewData>) items);
  }

  public final void bindSetting(DeviceSetting deviceSetting) {
    this.loadItems(deviceSetting);
  }

  public final void selectItem(ParameterRadioButtonItemViewData itemViewData) {
    this.selectedItem.postValue(itemViewData);
  }

  public final MutableLiveData<List<ParameterRadioButtonItemViewData>> getItems() {
    return this.items;
  }
}
