/*
 * Extends DropDownAdapter so rows get horizontal padding and the client_color text color. Both are
 * applied only when a row is first inflated, and recycled rows keep that styling. getView then
 * sets the value text just as the parent does.
 */
package com.prilenia.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homeautomation.signature.R;

public class PaddedDropDownAdapter extends DropDownAdapter
{
	private Context context;

	public PaddedDropDownAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView text;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.drop_down_item, parent, false);
			text = (TextView)convertView.findViewById(R.id.detailsText);
			// Left and right padding both come from default_padding_ui8, a pixel value truncated
			// to int. Top and bottom padding are zero.
			text.setPadding(
					(int)this.context.getResources().getDimension(R.dimen.default_padding_ui8),
					0,
					(int)this.context.getResources().getDimension(R.dimen.default_padding_ui8),
					0);
			text.setTextColor(this.context.getResources().getColor(R.color.client_color));

			convertView.setTag(text);
		}
		else
		{
			text = (TextView)convertView.getTag();
		}

		if (text != null)
		{
			text.setText(items.get(position).getValue());
		}

		return convertView;
	}
}
