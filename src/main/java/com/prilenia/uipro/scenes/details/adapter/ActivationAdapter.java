/*
 * Shows a scene's activation entries in a RecyclerView list, one row per ActivationItem. Rows are
 * inflated from the activation item layout. Each bind only hands the item to the layout's data
 * binding, which reads its fields and callbacks. The diff callback given to the constructor
 * decides how a newly submitted list is applied.
 */
package com.prilenia.uipro.scenes.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SceneActivationItemBinding;
import com.prilenia.uipro.scenes.details.data.ActivationItem;

public final class ActivationAdapter extends ListAdapter<ActivationItem, ActivationAdapter.ActivationViewHolder> {

    @Override
    public void onBindViewHolder(ActivationViewHolder holder, int position) {
        ActivationItem activationModel = this.getItem(position);
        // All display and click handling comes from the layout's bindings to the item; nothing
        // else is set here.
        holder.getBinding().setActivationModel(activationModel);
    }

    @Override
    public ActivationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is not attached here; the RecyclerView adds it.
        SceneActivationItemBinding binding = SceneActivationItemBinding.inflate(inflater, parent, false);
        return new ActivationViewHolder(binding);
    }

    public ActivationAdapter(DiffUtil.ItemCallback<ActivationItem> diffCallback) {
        super(diffCallback);
    }

    public final class ActivationViewHolder extends RecyclerView.ViewHolder {
        private final SceneActivationItemBinding binding;

        public final SceneActivationItemBinding getBinding() {
            return this.binding;
        }

        public ActivationViewHolder(SceneActivationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
