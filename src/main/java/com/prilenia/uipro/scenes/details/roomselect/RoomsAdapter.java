/*
 * Shows room rows in a RecyclerView and handles taps. The ListAdapter diffs submitted lists with
 * the given callback; each row binds its RoomItem through data binding, and a tap clears every
 * item's selected flag, marks the tapped one, redraws the whole list and passes the tapped item's
 * room, null for the no room row, to the listener.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SelectRoomItemBinding;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomsAdapter extends ListAdapter<RoomsAdapter.RoomItem, RoomsAdapter.RoomViewHolder> {
    /**
     * Called with the tapped row's room; the fragment forwards it to the view model.
     */
    private final Function1<Room, Unit> roomSelectedListener;

    @Override
    public RoomsAdapter.RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView attaches the row itself.
        SelectRoomItemBinding binding = (SelectRoomItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.select_room_item, parent, false);
        return new RoomViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RoomsAdapter.RoomViewHolder holder, int position) {
        RoomItem item = this.getItem(position);
        // Hands the row's RoomItem to the layout's item variable.
        holder.getBinding().setItem(item);
    }

    public RoomsAdapter(DiffUtil.ItemCallback<RoomItem> diffCallback, Function1<? super Room, Unit> roomSelectedListener) {
        super(diffCallback);
        this.roomSelectedListener = (Function1<Room, Unit>) roomSelectedListener;
    }

    /**
     * Static accessors let the view holder reach getItem and the listener field.
     */
    public static final RoomItem getItemAt(RoomsAdapter adapter, int index) {
        return adapter.getItem(index);
    }

    public static final Function1 getListener(RoomsAdapter adapter) {
        return adapter.roomSelectedListener;
    }

    public static final class RoomItem {
        private final String name;
        private final Room room;
        /**
         * Mutable so taps can flip it in place without building a new list.
         */
        private boolean selected;

        public final String getName() {
            return this.name;
        }

        public final Room getRoom() {
            return this.room;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        public RoomItem(Room room, String name, boolean selected) {
            this.room = room;
            this.name = name;
            this.selected = selected;
        }

        @Override
        public String toString() {
            return "RoomItem(room=" + this.room + ", name=" + this.name + ", selected=" + this.selected + ")";
        }

        @Override
        public int hashCode() {
            Room room = this.room;
            int result = (room != null ? room.hashCode() : 0) * 31;
            String name = this.name;
            result = (result + (name != null ? name.hashCode() : 0)) * 31;
            int selected = this.selected ? 1 : 0;
            // Example: no room, a name hashing to 5, selected: (0 + 5) * 31 + 1 = 156.
            return result + (selected != 0 ? 1 : selected);
        }

        @Override
        public boolean equals(Object other) {
            // Equal when room, name and selected flag all match, with nulls allowed for room and
            // name.
            if (this != other) {
                if (other instanceof RoomsAdapter.RoomItem) {
                    RoomsAdapter.RoomItem item = (RoomsAdapter.RoomItem) other;
                    if (Objects.equals(this.room, item.room) && Objects.equals(this.name, item.name) && this.selected == item.selected) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Inner class so it can reach the adapter's current list and listener.
     */
    public final class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SelectRoomItemBinding binding;

        public final SelectRoomItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View v) {
            // Clear every selection, then toggle the clicked item and report its room.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                // A row whose adapter position is pending reports NO_POSITION, and the click is
                // ignored.
                return;
            }
            Iterable<RoomItem> currentList = RoomsAdapter.this.getCurrentList();
            Iterator<RoomItem> iterator = currentList.iterator();

            while (iterator.hasNext()) {
                RoomsAdapter.RoomItem item = iterator.next();
                item.setSelected(false);
            }

            RoomsAdapter.RoomItem selectedItem = RoomsAdapter.getItemAt(RoomsAdapter.this, this.getAdapterPosition());
            // Every flag was just cleared, so this always sets true; tapping an already selected
            // row keeps it selected.
            selectedItem.setSelected(!selectedItem.isSelected());
            // Items were changed in place, so a diff would see no change; a full rebind redraws
            // every flag.
            RoomsAdapter.this.notifyDataSetChanged();
            Function1 listener = RoomsAdapter.getListener(RoomsAdapter.this);
            if (listener != null) {
                Unit unit = (Unit) listener.invoke(selectedItem.getRoom());
            }

        }

        public RoomViewHolder(SelectRoomItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row root takes the click.
            binding.getRoot().setOnClickListener(this);
        }
    }
}
