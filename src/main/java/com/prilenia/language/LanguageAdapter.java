/*
 * Renders LanguageItem rows in a single-choice list, showing each language's localized name with a
 * selected or unselected check icon on the right, and reuses row views through a ViewHolder stored
 * as the view tag.
 */
package com.prilenia.language;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.homeautomation.signature.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends ArrayAdapter<LanguageItem> {
    public LanguageAdapter(Context context, List<LanguageItem> objects) {
        // A null list is replaced with an empty one, so the adapter always has a backing list.
        super(context, R.layout.single_choise_item, objects == null ? new ArrayList<>() : objects);
        this.context = context;
    }

    private static int checkIconFor(LanguageItem item) {
        // The icon depends only on the item's selected flag, so moving the check means updating
        // the items and then calling notifyDataSetChanged.
        return item.getSelected() ? R.drawable.device_selected_selector : R.drawable.device_unselected_selector;
    }

    /* PUBLIC ***************************************************************************************/

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        final LanguageItem item = getItem(position);
        if (convertView == null) {
            // The context is cast to Activity to reach its inflater, so the adapter must be built
            // with an Activity context or this throws ClassCastException.
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.single_choise_item, parent, false);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.choiceItemText);
            convertView.setTag(holder);
            // hide the row of an item that is not visible
            convertView.setVisibility((item != null && item.visible) ? View.VISIBLE : View.GONE);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.label.setText(item == null ? "" : context.getString(item.language.getNameResId()));
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, checkIconFor(item), 0);

        return convertView;
    }

    /* PRIVATE **************************************************************************************/

    private final Context context;

    static class ViewHolder {
        TextView label;
    }
}
