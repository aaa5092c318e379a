/*
 * Backs a list of restriction rows. Each RestrictionsItem's type picks one of three layouts. A row
 * that is a RestrictionsItemLayout is filled from its item, and the upgrade row receives the
 * paid-account listener. setItems must run before the list queries the adapter, because getCount
 * and the other accessors read items directly.
 */
package com.prilenia.restrictions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.homeautomation.signature.R;
import com.prilenia.restrictions.model.RestrictionsItem;
import com.prilenia.restrictionsfreeversion.views.RestrictionsItemLayout;
import com.prilenia.restrictionsfreeversion.views.UpdatePaidAccountLayout;

import java.util.ArrayList;

public class RestrictionsAdapter extends BaseAdapter {

    private ArrayList<RestrictionsItem> items;
    private final LayoutInflater inflater;
    private final UpdatePaidAccountLayout.PaidAccountListener listener;

    public RestrictionsAdapter(Context context, UpdatePaidAccountLayout.PaidAccountListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Sets the items to be displayed in this list.
     *
     * @param aItems ArrayList with items to be displayed.
     */
    public void setItems(ArrayList<RestrictionsItem> aItems) {
        // Keeps the caller's list by reference, so later changes to it show after
        // notifyDataSetChanged.
        items = aItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type, so it must lie within the 0 to 3 range that
        // getViewTypeCount declares.
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int pos, View view, ViewGroup iteratorGroup) {
        RestrictionsItem item = items.get(pos);
        // A recycled view is reused as is; ListView passes back only views of the same view type,
        // so it fits this item's type.
        if (view == null) {
            view = createViewForType(items.get(pos).getType(), iteratorGroup);
        }
        // Item rows are refilled on every bind, including recycled ones; the upgrade row only
        // receives the listener.
        if (view instanceof RestrictionsItemLayout && item != null) {
            ((RestrictionsItemLayout) view).setupValues(item);
        }
        else if (view instanceof UpdatePaidAccountLayout) {
            ((UpdatePaidAccountLayout) view).setListener(listener);
        }
        return view;
    }

    private View createViewForType(int type, ViewGroup parent) {
        // Type 0 gives the message layout, 1 an item row and 2 the upgrade row; any other type
        // yields null.
        switch (type) {
            case 0:
                return inflater.inflate(R.layout.restriction_message, parent, false);
            case 1:
                return inflater.inflate(R.layout.restriction_item, parent, false);
            case 2:
                return inflater.inflate(R.layout.restriction_update, parent, false);
            default:
                return null;
        }
    }
}
