/*
 * Wraps one item view and hands it, together with an item, to ItemViewFactory.bindItem so the
 * factory fills it.
 */
package com.prilenia.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.helpers.ItemViewFactory;
import com.prilenia.model.ListItemComponent;

public final class ComponentViewHolder extends RecyclerView.ViewHolder {
    public ComponentViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(ListItemComponent itemComponent, ItemViewFactory baseLayoutManager) {
        baseLayoutManager.bindItem(this.itemView, itemComponent);
    }
}
