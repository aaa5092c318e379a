/*
 * Keeps the full item list, an ordered list of selected ids, and the LiveData that a screen
 * observes. updateItems builds the displayed list by matching selectedIds against allItems, posts
 * the matches in selection order, emits a one-time status message and marks loading as done.
 * initSelection sets the selection only while none exists and then refreshes. moveItem reorders
 * the displayed list and the id list together so they stay aligned, and setEditMode keeps
 * hasEditableItems in step with edit mode and with whether the list is empty.
 */
package com.prilenia.uipro.dashboard.sections;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemViewData;
import com.lordemex.domain.util.AppRxSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SectionsViewModel<T extends SectionItem> extends DoorbellViewModel {

    /**
     * Holds only the selected items, in selectedIds order; moveItem reorders this list in place.
     */
    private final MutableLiveData<List<T>> itemsLiveData;
    private final SingleLiveEvent<String> message;
    private final MutableLiveData<Boolean> editModeEnabled;
    private final MutableLiveData<Boolean> hasEditableItems;
    private final MutableLiveData<Boolean> loaded;
    private List<T> allItems;
    private final AppRxSchedulers rxSchedulers;
    /**
     * Null until a selection arrives. The order of the ids is the display order, and ids with no
     * matching item are kept.
     */
    private List<String> selectedIds;

    public abstract String getEmptyListMessage();

    public abstract String getNoSelectionMessage();

    public SectionsViewModel(Application application, AppRxSchedulers rxSchedulers) {
        super(application);
        this.rxSchedulers = rxSchedulers;
        this.itemsLiveData = new MutableLiveData<>();
        this.message = new SingleLiveEvent<>();
        this.editModeEnabled = new MutableLiveData<>();
        // hasEditableItems and loaded start false, while editModeEnabled starts with no value,
        // which readers treat as false.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        liveData.setValue(false);
        this.hasEditableItems = liveData;
        this.allItems = new ArrayList<>();
        liveData = new MutableLiveData<>();
        liveData.setValue(false);
        this.loaded = liveData;
    }

    public final MutableLiveData<List<T>> getItemsLiveData() {
        return this.itemsLiveData;
    }

    public final SingleLiveEvent<String> getMessage() {
        return this.message;
    }

    public final List<T> getAllItems() {
        return this.allItems;
    }

    /**
     * Reapplies the current edit mode so that hasEditableItems follows the new list's emptiness;
     * the displayed list is not rebuilt until updateItems runs.
     */
    public final void setAllItems(List<T> value) {
        this.allItems = value;
        Boolean editMode = this.editModeEnabled.getValue();
        if (editMode == null) {
            editMode = false;
        }

        this.setEditMode(editMode);
    }

    public final MutableLiveData<Boolean> getHasEditableItems() {
        return this.hasEditableItems;
    }

    protected final AppRxSchedulers getRxSchedulers() {
        return this.rxSchedulers;
    }

    public final List<String> getSelectedIds() {
        return this.selectedIds;
    }

    protected final List<T> getSelectedItems() {
        // Each id is looked up by a linear scan of allItems. Ids with no item are dropped, and a
        // repeated id yields its item twice. Example: ids [b, x, a] with items a and b give [b,
        // a].
        List<String> ids = this.selectedIds;
        List<T> selectedItems;
        if (ids != null) {
            selectedItems = new ArrayList<>();
            for (String id : ids) {
                T match = null;
                for (T item : this.allItems) {
                    if (Intrinsics.areEqual(item.getId(), id)) {
                        match = item;
                        break;
                    }
                }
                if (match != null) {
                    selectedItems.add(match);
                }
            }
        } else {
            selectedItems = CollectionsKt.emptyList();
        }

        return selectedItems;
    }

    // Selected items (in selection order) followed by the remaining ones, selected entries sorted first.
    public final List<DashboardToggleItemViewData> getToggleItems() {
        List<String> ids = this.selectedIds;
        Collection<T> selectedItems;
        if (ids != null) {
            selectedItems = new ArrayList<>();
            for (String id : ids) {
                T match = null;
                for (T item : this.allItems) {
                    if (Intrinsics.areEqual(item.getId(), id)) {
                        match = item;
                        break;
                    }
                }
                if (match != null) {
                    selectedItems.add(match);
                }
            }
        } else {
            selectedItems = CollectionsKt.emptyList();
        }

        // toMutableSet keeps insertion order, and addAll then appends only items not already
        // present. Example: selectedIds [b] with allItems [a, b, c] give b, a, c with selected
        // flags true, false, false, and the stable sort keeps that order.
        Set<T> items = CollectionsKt.toMutableSet(selectedItems);
        items.addAll(this.allItems);
        List<DashboardToggleItemViewData> toggleItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (T item : items) {
            List<String> currentIds = this.selectedIds;
            DashboardToggleItemViewData toggleItem = new DashboardToggleItemViewData(item.getId(), item.getName(), currentIds != null ? currentIds.contains(item.getId()) : false, item.getSubtitle(), item.getType(), item.getComponent());
            toggleItems.add(toggleItem);
        }

        return CollectionsKt.sortedWith(toggleItems, new ToggleItemComparator<>());
    }

    public final void initSelection(List<String> selectedIds) {
        // The selection is taken only while none exists, so later calls keep any reordering done
        // by moveItem. The refresh below runs every time, using the stored ids.
        if (this.selectedIds == null) {
            this.selectedIds = selectedIds != null ? CollectionsKt.toMutableList(selectedIds) : null;
        }

        updateItemsWithDefaults$default(this, null, 1, null);
    }

    public final boolean isEditModeEnabled() {
        Boolean editMode = this.editModeEnabled.getValue();
        if (editMode == null) {
            editMode = false;
        }

        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editModeEnabled.setValue(editMode);
        boolean hasItems;
        // hasEditableItems is true only when edit mode is on and there is at least one item.
        if (editMode && !this.allItems.isEmpty()) {
            hasItems = true;
        } else {
            hasItems = false;
        }

        this.hasEditableItems.setValue(hasItems);
    }

    public final MutableLiveData<Boolean> getLoaded() {
        return this.loaded;
    }

    /**
     * Returns false while no list is present. Positions index the displayed list; in selectedIds,
     * which may also hold ids with no item, they are mapped to the ids shown there.
     */
    public final boolean moveItem(int from, int to) {
        // The list is reordered in place and no new value is set, so this call does not notify
        // observers.
        if (this.itemsLiveData.getValue() != null) {
            List<T> items = this.itemsLiveData.getValue();
            if (items != null) {
                ListMovesKt.moveItem(items, from, to);
            }
            List<String> ids = this.selectedIds;
            if (ids != null) {
                // Both indexes are computed before the id list changes. Example: ids [a, x, b, c]
                // with items a, b, c display [a, b, c]. Moving 0 to 2 maps to indexes 0 and 3 and
                // gives [x, b, c, a], which displays [b, c, a], the same as the moved list.
                ListMovesKt.moveItem(ids, this.selectedIndexOf(ids, from), this.selectedIndexOf(ids, to));
            }
            return true;
        }
        return false;
    }

    // Maps a displayed position to the index in ids of the id shown there; ids with no item are skipped.
    private int selectedIndexOf(List<String> ids, int position) {
        // count is the displayed position of the latest matched id; if position is never reached,
        // position itself is returned.
        int count = -1;
        for (int i = 0; i < ids.size(); i++) {
            for (T item : this.allItems) {
                if (Intrinsics.areEqual(item.getId(), ids.get(i))) {
                    count++;
                    break;
                }
            }
            if (count == position) {
                return i;
            }
        }
        return position;
    }

    public void setLoaded(boolean loaded) {
        this.loaded.setValue(loaded);
    }

    public void updateItems(List<String> selectedIds) {
        // The argument is copied, so later changes to the caller's list do not affect the
        // selection.
        this.selectedIds = selectedIds != null ? CollectionsKt.toMutableList(selectedIds) : null;
        String messageText;
        // An empty item list gives the empty-list message. A null or empty selection gives the
        // no-selection message. Otherwise the intersection check below decides.
        if (this.allItems.isEmpty()) {
            messageText = this.getEmptyListMessage();
        } else if (selectedIds == null || selectedIds.isEmpty()) {
            messageText = this.getNoSelectionMessage();
        } else {
            List<String> allIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.allItems, 10));
            for (T item : this.allItems) {
                allIds.add(item.getId());
            }

            // No message when at least one selected id still matches an existing item.
            Collection<String> common = CollectionsKt.intersect(selectedIds, allIds);
            messageText = (common == null || common.isEmpty()) ? this.getNoSelectionMessage() : "";
        }

        // message and loaded use setValue, which LiveData allows only on the main thread, while
        // the items are posted and arrive later on that thread.
        this.message.setValue(messageText);
        this.itemsLiveData.postValue(CollectionsKt.toMutableList(this.getSelectedItems()));
        this.setLoaded(true);
    }

    /**
     * Fills in the default argument for updateItems: when bit 1 of mask is set, the stored
     * selectedIds replace the argument, and a non-null handler throws.
     */
    public static void updateItemsWithDefaults$default(SectionsViewModel<?> viewModel, List<String> selectedIds, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateItems");
        } else {
            if ((mask & 1) != 0) {
                selectedIds = viewModel.selectedIds;
            }

            viewModel.updateItems(selectedIds);
        }
    }
}
