/*
 * Shows a list of ListItemComponent entries in a BaseAdapter-backed widget and hands view creation
 * and binding to ItemViewFactory. Callers can read the backing list with getItems, change it in
 * place with addOrRemoveItem, or refill it with replaceItems. Each item's type value is also its
 * view type, so a recycled row is only reused for an item of the same type.
 */
package com.prilenia.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prilenia.constants.ItemTypeCount;
import com.prilenia.helpers.ItemViewFactory;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;

import java.util.ArrayList;

public class ComponentListAdapter extends BaseAdapter
{
	/**
	 * getItems returns this same list, so changes made to it outside the adapter change what the
	 * widget shows.
	 */
	protected ArrayList<ListItemComponent> items = new ArrayList<ListItemComponent>(0);

	private ItemViewFactory layoutHelper;

	public ComponentListAdapter(androidx.fragment.app.FragmentActivity activity)
	{
		this.layoutHelper = new ItemViewFactory(activity);
	}

	public ArrayList<ListItemComponent> getItems()
	{
		return items;
	}

	public void addOrRemoveItem(boolean add, ListItemType itemType, int position)
	{
		if(add)
		{
			ListItemComponent listItem = new ListItemComponent();
			listItem.setItemType(itemType);
			// Every placeholder row gets id 0, so getItemId cannot tell these rows apart.
			listItem.setItemId(0);
			items.add(position, listItem);
		}
		else
		{
			items.remove(position);

		}
		notifyDataSetChanged();
	}

	public void replaceItems(ArrayList<ListItemComponent> items)
	{
		// The contents are copied instead of keeping the caller's list. No change notification is
		// sent here, so the caller must call notifyDataSetChanged for the widget to redraw.
		this.items.clear();
		this.items.addAll(items);
	}
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return items.get(position).getItemId();
	}

	@Override
	public int getViewTypeCount()
	{
		// This is one more than the number of ListItemType constants, and getItemViewType must
		// stay below it. Each type's getValue must therefore fall in 0..typeCount.
		return ItemTypeCount.typeCount + 1;
	}

	@Override
	public int getItemViewType(int position)
	{
		// A position past the end is moved to the last item: with 3 items, position 5 reads index
		// 2.
		if(position >= getCount())
		{
			position = getCount() - 1;
		}
		ListItemComponent listItem = items.get(position);
		return listItem.getItemType().getValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ListItemComponent listItem = items.get(position);
		// A null convertView means there is nothing to recycle, so a new view is built for this
		// item's type. Recycled and new views both go through bindItem.
		if(convertView == null)
		{
			convertView = layoutHelper.createItemView(parent, listItem);
		}
		layoutHelper.bindItem(convertView, listItem);
		return convertView;
	}
}
