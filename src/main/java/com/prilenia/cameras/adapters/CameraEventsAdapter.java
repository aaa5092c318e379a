/*
 * Shows a list of camera events in a RecyclerView followed by one extra footer row. The row count
 * is the event count plus one, and both getItemViewType and onBindViewHolder treat the final
 * position as the footer, so adds, deletes and clears keep the footer last without handling it
 * themselves. Event rows show an image, name, date and unknown-face marker, and one listener
 * receives both the per-event next click and the footer click.
 */
package com.prilenia.cameras.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.cameras.interfaces.OnNextClickListener;
import com.prilenia.cameras.models.CameraEvent;
import com.prilenia.helpers.ImageLoader;

import java.util.ArrayList;

public class CameraEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LAST_ITEM_TYPE  = 1;
    private static final int CAMERA_TYPE     = 0;
    private ArrayList<CameraEvent>   cameraEvents;
    private OnNextClickListener    onNextClickListener;

    public CameraEventsAdapter(ArrayList<CameraEvent> cameraEvents, OnNextClickListener onNextClickListener) {
        this.cameraEvents = cameraEvents;
        this.onNextClickListener = onNextClickListener;
    }

    @Override
    public int getItemCount() {
        // With three events this returns 4: positions 0 to 2 are events and position 3 is the
        // footer. A null list gives 0, so not even the footer is shown.
        return cameraEvents != null ? cameraEvents.size() + 1 : 0; // add 1 for last item
    }

     @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a count of 4, positions 0 to 2 pass this test and only position 3 reaches the footer
        // branch. A null entry in the list is not bound.
        if (position + 1 < getItemCount()) {
            if(cameraEvents.get(position) != null) {
                ((CameraEventViewHolder) holder).bindData(cameraEvents.get(position));
            }
        } else { //last item
            ((LastItemViewHolder) holder).bindData(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder returnValue;
        if (viewType == CAMERA_TYPE) {
            returnValue = new CameraEventViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_events_item, parent, false));
        } else {
            returnValue = new LastItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_last_item, parent, false));
        }

        return returnValue;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later edits by the caller reach
     * the adapter, then redraws every row including the footer.
     */
    public void setList(ArrayList<CameraEvent> cameraEvents) {
        this.cameraEvents = cameraEvents;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        cameraEvents.remove(position);
        notifyItemRemoved(position);
    }

    public void deleteItem(CameraEvent cameraEvent) {
        // The index must be read before removal, because once the event is gone indexOf no longer
        // finds it.
        int position = cameraEvents.indexOf(cameraEvent);
        cameraEvents.remove(cameraEvent);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        if ((position + 1) < getItemCount()) {
            return CAMERA_TYPE;
        } else {
            return LAST_ITEM_TYPE;
        }
    }

    private class CameraEventViewHolder extends RecyclerView.ViewHolder  {
        private ImageView nextButton;
        private ImageView photo;
        private ImageView knowFace;
        private TextView  eventName;
        private TextView  eventDate;

        public CameraEventViewHolder(View itemView) {
            super(itemView);
            nextButton = itemView.findViewById(R.id.next_button);
            photo      = itemView.findViewById(R.id.photo);
            knowFace   = itemView.findViewById(R.id.know_face);
            eventName  = itemView.findViewById(R.id.event_name);
            eventDate  = itemView.findViewById(R.id.event_date);
        }

        public void bindData(final CameraEvent cameraEvent) {
            // Only events with a type are bound. PERSON loads an image URL with an error icon,
            // MOVEMENT shows a fixed drawable, and other types leave the photo as it was.
            if(cameraEvent.getTypes() != null) {
                switch (cameraEvent.getTypes()) {
                    case PERSON:
                        ImageLoader.loadUrlWithErrorIcon(cameraEvent.getPersonImage(), photo.getContext(), photo);
                        break;
                    case MOVEMENT:
                        ImageLoader.loadBitmapResource(photo.getContext(), R.drawable.picto_mouvement_netatcam, photo);
                        break;
                    default:
                        break;
                }

                knowFace.setVisibility(cameraEvent.isunKnowFace() ? View.VISIBLE : View.GONE);
                eventName.setText(cameraEvent.getEventName());
                eventDate.setText(cameraEvent.getDate());
                // The next button shows only for events with a video, and its click passes this
                // row's event to the listener.
                nextButton.setVisibility(!cameraEvent.isHaveVideo() ? View.GONE : View.VISIBLE);
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNextClickListener.onNextClick(cameraEvent);
                    }
                });
            }
        }
    }

    private class LastItemViewHolder extends RecyclerView.ViewHolder  {

        public LastItemViewHolder(View itemView) {
            super(itemView);
            // The footer carries no data, so its click listener is set once here and bindData has
            // nothing to do.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextClickListener.onLastClick();
                }
            });
        }

        public void bindData(CameraEvent cameraEvent) {

        }
    }

    public void addItem(CameraEvent cameraEvent) {
        cameraEvents.add(cameraEvent);
        // indexOf returns the first equal element, so an event equal to one already in the list is
        // reported at that earlier index.
        notifyItemInserted(cameraEvents.indexOf(cameraEvent));
    }

    public void addItem(CameraEvent cameraEvent, int position) {
        cameraEvents.add(position, cameraEvent);
        notifyItemInserted(position);
    }

    public void clearList() {
        // The list is emptied in place, so a caller holding the same list sees it empty too, and
        // the count drops to 1, leaving only the footer.
        this.cameraEvents.clear();
        notifyDataSetChanged();
    }

    public CameraEvent getItem(int position) {
        return cameraEvents.get(position);
    }
}
