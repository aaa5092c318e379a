/*
 * Inflates room rows and fills each one from a Room: the name, the edit and delete icons, and a
 * dashed separator. Clicks on either icon are forwarded to the RoomActionListener with that room.
 * bindView resets every visibility and listener on each call, so a recycled row carries nothing
 * over from the room it showed before.
 */
package com.prilenia.rooms.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.DashedLineView;
import com.prilenia.rooms.fragments.RoomFragment;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

/**
 *
 * RoomRowRenderer
 * <p/>
 * Renders a room row and forwards its edit and delete clicks
 *
 */

public class RoomRowRenderer {

    private final LayoutInflater inflater;

    private final RoomFragment.RoomActionListener listener;

    public RoomRowRenderer(Context context, RoomFragment.RoomActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public View createView(ViewGroup parent) {
        // Passing the parent gives the row its layout params, while attachToRoot false leaves
        // adding the row to the list.
        return inflater.inflate(R.layout.room_record_item, parent, false);
    }

    public void bindView(View rowView, final Room room, boolean isDashedRequired) {

        TextView roomNameTextView = (TextView) rowView.findViewById(R.id.roomNameTextView);
        ImageView editImageView = (ImageView) rowView.findViewById(R.id.editImageView);
        ImageView deleteImageView = (ImageView) rowView.findViewById(R.id.deleteImageView);
        DashedLineView dotedLineView = (DashedLineView) rowView.findViewById(R.id.dotedLineView);

        roomNameTextView.setText(room.name);

        // An empty name hides the icons and the separator but keeps their space. room.name must
        // not be null.
        if (room.name.length() == 0) {
            editImageView.setVisibility(View.INVISIBLE);
            deleteImageView.setVisibility(View.INVISIBLE);
            dotedLineView.setVisibility(View.INVISIBLE);
        } else {
            editImageView.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.VISIBLE);
            dotedLineView.setVisibility(View.VISIBLE);
        }

        // This runs after the name check, so the last row never shows a separator; GONE also
        // removes the separator's space.
        if(!isDashedRequired) {
            dotedLineView.setVisibility(View.GONE);

        }

        // Each bind replaces both listeners, so the captured room is the one this row currently
        // shows.
        editImageView.setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                listener.onEdit(room);
            }
        });
        deleteImageView.setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                listener.onDelete(room);
            }
        });


    }
}
