/*
 * Does the same job as the list adapter for a RecyclerView. It reports each item's type value as
 * its view type, builds views through ItemViewFactory in onCreateViewHolder, and fills them
 * through ComponentViewHolder.bind. onCreateViewHolder receives only a view type, so it looks up
 * an item of that type to pass to the factory. addOrRemoveItem sends per-position insert and
 * remove notifications, so RecyclerView updates only the affected row.
 */
package com.prilenia.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.helpers.ItemViewFactory;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;

import java.util.ArrayList;
import java.util.Iterator;

public final class ComponentRecyclerAdapter extends RecyclerView.Adapter<ComponentViewHolder> {

    /**
     * setItems swaps this reference for the caller's own list, so later changes to that list show
     * up here without any notification.
     */
    private ArrayList<ListItemComponent> items = new ArrayList<>();
    private final ItemViewFactory layoutHelper = new ItemViewFactory();

    // Returns the first item whose type matches the view type, or null if none does
    private final ListItemComponent findFirstItemOfType(final int itemType) {
        Iterator<ListItemComponent> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItemComponent item = iterator.next();
            if (item.getItemType().getValue() == itemType) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ComponentViewHolder holder, int position) {
        ListItemComponent item = this.items.get(position);

        holder.bind(item, this.layoutHelper);
    }

    @Override
    public ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first item with this type acts as the template for the new view. When no current
        // item has the type, null is passed to createItemView.
        View view = this.layoutHelper.createItemView(parent, findFirstItemOfType(viewType));

        return new ComponentViewHolder(view);
    }

    public final void addOrRemoveItem(boolean add, ListItemType itemType, int position) {
        if (add) {
            ListItemComponent listItem = new ListItemComponent();
            listItem.setItemType(itemType);
            listItem.setItemId(0);
            this.items.add(position, listItem);
            // The notification must come after the list change and use the same index. Otherwise
            // RecyclerView's idea of the positions drifts from the list.
            notifyItemInserted(position);
        } else {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public final void setItems(ArrayList<ListItemComponent> items) {
        // The caller's list is stored without a copy, and no notify call is made.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {

        ListItemComponent listItemComponent = this.items.get(position);

        // Placeholder items added by addOrRemoveItem all report id 0.
        return listItemComponent.getItemId();
    }

    @Override
    public int getItemViewType(int position) {

        ListItemComponent listItemComponent = this.items.get(position);

        ListItemType itemType = listItemComponent.getItemType();

        return itemType.getValue();
    }
}
