/*
 * Holds the state a data-bound scene list screen reads: flags for progress, empty state and edit
 * mode, an adapter, a list used as a refresh trigger, and the mapping from item classes to row
 * layouts. The mapping is built once in the constructor, and all fields are final, so observers
 * hold on to the same flag and list objects.
 */
package com.prilenia.ui8.scenes.list;

import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.R;
import com.prilenia.util.NoDiffObservableList;
import com.prilenia.ui8.scenes.list.items.HeaderItem;
import com.prilenia.ui8.scenes.list.items.SceneItemViewModel;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class SceneListViewModel {
    public final ObservableBoolean isProgressVisible = new ObservableBoolean(false);
    public final ObservableBoolean isEmptyVisible = new ObservableBoolean(false);
    public final ObservableBoolean isEditing = new ObservableBoolean(false);

    public final OnItemBindClass itemViewTypes;
    public final BindingRecyclerViewAdapter itemBinding = new BindingRecyclerViewAdapter<>();

    public final NoDiffObservableList<Object> refreshTrigger = new NoDiffObservableList<>(true);

    public SceneListViewModel() {
        // Each map call ties an item class to a binding variable id and a layout; the title and
        // scene rows share one variable id, while the header uses another.
        OnItemBindClass itemBindClass = new OnItemBindClass<>();
        itemBindClass.map(HeaderItem.class, 0, R.layout.scene_help_header_ui8);
        itemBindClass.map(TitleItem.class, 23, R.layout.scenes_title_list_item_ui8);
        itemBindClass.map(SceneItemViewModel.class, 23, R.layout.scene_list_item_ui8);
        itemViewTypes = itemBindClass;
    }
}
