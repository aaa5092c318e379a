/*
 * Shows a list of geofences with one SelectGeofenceItemLayout row per GeoTag, using the GeoTag id
 * as the row id.
 */
package com.prilenia.scenes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.homeautomation.signature.R;
import com.prilenia.scenes.views.SelectGeofenceItemLayout;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import java.util.ArrayList;
import java.util.List;

/**
 * GeofenceAdapter
 * <p/>
 * Adapter for geofence view
 *
 */

public class GeofenceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GeoTag> geofences;

    public GeofenceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Starts empty, so nothing shows until setGeofences is called; setGeofences keeps the
        // given list itself, not a copy.
        this.geofences = new ArrayList(0);
    }

    public void setGeofences(List<GeoTag> geofences) {
        this.geofences = geofences;
    }

    @Override
    public int getCount() {
        return this.geofences.size();
    }

    @Override
    public Object getItem(int position) {
        return this.geofences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.geofences.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A null convertView casts to null and leads to inflation. The root of
        // select_geofence_item must be a SelectGeofenceItemLayout, or the cast throws.
        SelectGeofenceItemLayout geofenceItemLayout = (SelectGeofenceItemLayout) rowView;
        if (geofenceItemLayout == null) {
            geofenceItemLayout = (SelectGeofenceItemLayout) this.inflater.inflate(R.layout.select_geofence_item, parent, false);
        }

        // Every call rebinds, so a recycled row shows the geofence at its new position.
        geofenceItemLayout.setupValues(this.geofences.get(position));

        return geofenceItemLayout;
    }
}
