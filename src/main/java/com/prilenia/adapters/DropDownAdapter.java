/*
 * Shows StringPair values as single text rows inflated from drop_down_item. Recycled rows are
 * reused through the text view cached in each row's tag. Only the pair's value is displayed.
 */
package com.prilenia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.StringPair;

import java.util.ArrayList;

public class DropDownAdapter extends BaseAdapter
{
	protected LayoutInflater inflater;

	protected ArrayList<StringPair> items;

	public DropDownAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		items = new ArrayList<StringPair>(0);
	}

	public ArrayList<StringPair> getItems()
	{
		return items;
	}

	public void setItems(ArrayList<StringPair> items)
	{
		this.items = items;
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
		// The position serves as the id, so ids shift whenever items are inserted or removed ahead
		// of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView text;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.drop_down_item, parent, false);
			text = (TextView)convertView.findViewById(R.id.detailsText);
			// The text view is cached in the tag so recycled rows skip findViewById.
			// PaddedDropDownAdapter relies on the same tag layout.
			convertView.setTag(text);
		}
		else
		{
			text = (TextView)convertView.getTag();
		}

		// If the layout has no detailsText view, the tag holds null and the row is returned
		// without text.
		if (text != null)
		{
			text.setText(items.get(position).getValue());
		}

		return convertView;
	}
}
