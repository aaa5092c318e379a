/*
 * Feeds a list of scene trigger items to a list view. Items in the trigger-event group get an
 * event_item row and all other items get an argument_item row. Event rows are filled with the
 * item's payload and with one display name shared by every row.
 */
package com.prilenia.scenes.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.homeautomation.signature.R;
import com.prilenia.scene.constants.SceneConstants;
import com.prilenia.scene.enums.TriggerItemType;
import com.prilenia.scene.model.SceneDeviceGroupItem;
import com.prilenia.scenes.views.EventItemLayout;

import java.util.ArrayList;

public class EventArgumentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String displayName;
    private ArrayList<SceneDeviceGroupItem> items;

    public EventArgumentAdapter(androidx.fragment.app.FragmentActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.displayName = "";
        this.items = new ArrayList(0);
    }

    public void setItems(ArrayList<SceneDeviceGroupItem> items) {
        this.items = items;
    }

    /**
     * The new name reaches each event row on that row's next getView.
     */
    public void setDisplayName(String argDisplayName) {
        this.displayName = argDisplayName;
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return this.items.get(pos).getItemId();
    }

    @Override
    public int getItemViewType(int pos) {
        // The group value is used as the view type, so it must lie between 0 and
        // TRIGGER_EVENT_COUNT, the range that getViewTypeCount allows.
        return this.items.get(pos).getGroup().getValue();
    }

    @Override
    public int getViewTypeCount() {
        return SceneConstants.TRIGGER_EVENT_COUNT + 1;
    }

    @Override
    public View getView(int pos, View rowView, ViewGroup parent) {
        SceneDeviceGroupItem item = this.items.get(pos);
        if (rowView == null) {
            // A recycled row already has the layout for this type, because the list only reuses
            // rows of the same view type.
            if (item.getGroup() == TriggerItemType.ITEM_TRIGGER_EVENT) {
                rowView = this.inflater.inflate(R.layout.event_item, parent, false);
            } else {
                rowView = this.inflater.inflate(R.layout.argument_item, parent, false);
            }
        }

        // Only rows whose layout root is an EventItemLayout are filled; other rows keep their
        // inflated content.
        if (rowView instanceof EventItemLayout) {
            EventItemLayout itemLayout = (EventItemLayout) rowView;
            itemLayout.setupValues(item.getPayload(), this.displayName);
        }

        return rowView;
    }
}
