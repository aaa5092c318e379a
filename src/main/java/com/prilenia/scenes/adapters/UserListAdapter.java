/*
 * Shows a list of SceneSortItem users. Each row pairs the item's label with a
 * ControlSwitchFrameLayout that is set up from the same item.
 */
package com.prilenia.scenes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scene.model.SceneSortItem;
import com.prilenia.scenes.views.ControlSwitchFrameLayout;

import java.util.List;

/**
 * UserListAdapter
 * <p/>
 * User detail adaper to display the assigned user.
 *
 */

public class UserListAdapter extends BaseAdapter {

    /**
     * Caches a row's two views so that recycled rows skip the findViewById lookups.
     */
    static class UserViewHolder {
        TextView nameView;
        ControlSwitchFrameLayout switchView;
    }

    protected LayoutInflater inflater;
    protected List<SceneSortItem> users;

    public UserListAdapter(Context context, List<SceneSortItem> users) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept, not copied, and getCount and getView read it on each call.
        this.users = users;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        UserViewHolder viewHolder;

        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.user_item, parent, false);
            viewHolder = new UserViewHolder();
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.userTextView);
            viewHolder.switchView = (ControlSwitchFrameLayout) rowView.findViewById(R.id.switchButton);

            // The tag lets a recycled row hand back its holder in the else branch.
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) rowView.getTag();
        }

        SceneSortItem user = this.users.get(position);

        viewHolder.nameView.setText(user.getLabel());
        // The switch is set up on every bind, so a recycled row shows this user's state rather
        // than the previous user's.
        viewHolder.switchView.setupValues(user);

        return rowView;
    }
}
