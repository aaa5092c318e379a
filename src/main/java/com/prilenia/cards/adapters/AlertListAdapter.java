/*
 * Binds a list of Alert objects to list rows. The count and items come straight from the list
 * passed in. getView reuses a recycled row when the ListView supplies one, otherwise it inflates a
 * new AlertItemLayout, and then fills the row from the alert at that position.
 */
package com.prilenia.cards.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.views.AlertItemLayout;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;

import java.util.List;

/**
 * Adapter showing a list of alerts, one {@link AlertItemLayout} per alert.
 */
public class AlertListAdapter extends BaseAdapter {
    private List<Alert> alerts;
    private final LayoutInflater inflater;

    public AlertListAdapter(Context context, List<Alert> alerts) {
        this.alerts = alerts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return alerts.size();
    }

    @Override
    public Object getItem(int position) {
        return alerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlertItemLayout view = (AlertItemLayout) convertView;
        //create a new row if needed
        if (view == null) {
            view = (AlertItemLayout) inflater.inflate(R.layout.alert_item_layout, parent, false);
        }

        view.setupValues((Alert) getItem(position));
        return view;
    }
}
