/*
 * Backs a list of rooms with one row per Room, handing row inflation and binding to a
 * RoomRowRenderer built from the activity and the action listener.
 */
package com.prilenia.rooms.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prilenia.rooms.activities.RoomActivity;
import com.prilenia.rooms.fragments.RoomFragment;
import com.prilenia.rooms.views.RoomRowRenderer;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.ArrayList;

/**
 *
 * RoomAdapter
 *
 * Room Adapter for display details on UI(Room View)
 *
 */

public class RoomAdapter extends BaseAdapter {


    /**
     * Starts empty, so the list shows no rows before setRooms is called; setRooms keeps the
     * caller's list itself, not a copy.
     */
    private ArrayList<Room> rooms = new ArrayList<Room>(0);


    private final RoomRowRenderer rowRenderer;

    public RoomAdapter(RoomActivity context ,RoomFragment.RoomActionListener listener)
    {
        rowRenderer = new RoomRowRenderer(context,listener);
    }

    public void setRooms(ArrayList<Room> rooms)
    {
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int i) {
        return rooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return  i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Room room = rooms.get(position);
        View rowView = view;
        if(rowView == null){
            rowView = rowRenderer.createView(parent);
        }
        // Every row except the last gets a dashed separator. With three rooms, positions 0 and 1
        // pass true and position 2 passes false.
        rowRenderer.bindView(rowView, room, position != getCount() - 1);
        return rowView;

    }

}
