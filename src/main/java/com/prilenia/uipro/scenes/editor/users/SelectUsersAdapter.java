/*
 * Shows selectable user rows in a RecyclerView, diffing submitted lists with the callback passed
 * to the constructor. Each holder binds its row through data binding. A tap on the row's container
 * flips that row's selected flag in place and sets the switch to match. No new list is submitted,
 * so the change lives only in the item object itself.
 */
package com.prilenia.uipro.scenes.editor.users;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SceneSelectUserItemBinding;

public final class SelectUsersAdapter extends ListAdapter<SelectUserViewData, SelectUsersAdapter.UserViewHolder> {

    public SelectUsersAdapter(DiffUtil.ItemCallback<SelectUserViewData> diffCallback) {
        super(diffCallback);
    }

    @Override
    public SelectUsersAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the holder's view itself.
        SceneSelectUserItemBinding inflatedLayout = SceneSelectUserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectUsersAdapter.UserViewHolder(inflatedLayout);
    }

    @Override
    public void onBindViewHolder(SelectUsersAdapter.UserViewHolder holder, int position) {
        SelectUserViewData item = this.getItem(position);
        holder.getBinding().setUsersModel(item);
    }

    // gives the view holders access to the adapter's items
    public static final SelectUserViewData getItemAt(SelectUsersAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {

        private final SceneSelectUserItemBinding binding;

        public final SceneSelectUserItemBinding getBinding() {
            return this.binding;
        }

        public UserViewHolder(SceneSelectUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // NO_POSITION means the holder is not currently tied to an item, for example
                    // while it is being removed, so the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SelectUserViewData scheduleUserViewData = SelectUsersAdapter.getItemAt(SelectUsersAdapter.this, position);
                    scheduleUserViewData.setSelected(!scheduleUserViewData.isSelected());
                    getBinding().controlSwitch.setChecked(scheduleUserViewData.isSelected());
                }
            });
            // A non-clickable switch does not consume taps, so selection changes only through the
            // container listener above.
            FrameLayout controlSwitch = this.binding.controlSwitch;
            controlSwitch.setClickable(false);
        }
    }
}
