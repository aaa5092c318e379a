/*
 * RecyclerView list adapter for parameter rows. ListAdapter diffs each submitted list with the
 * given callback, onCreateViewHolder inflates one data-bound row layout, and onBindViewHolder
 * passes that row's item data to the binding. There is only one view type, so every holder is a
 * ZwaveParameterViewHolder.
 */
package com.prilenia.ui8.zwavesettings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ZwaveSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ZwaveParameterAdapter extends ListAdapter<ZwaveParameterItemViewData, RecyclerView.ViewHolder> {

    public ZwaveParameterAdapter(DiffUtil.ItemCallback<ZwaveParameterItemViewData> itemDiffCallback) {
        super(itemDiffCallback);
        Intrinsics.checkNotNullParameter(itemDiffCallback, "itemDiffCallback");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder ignores viewType and builds only this holder
        // type.
        ZwaveParameterAdapter.ZwaveParameterViewHolder parameterViewHolder = (ZwaveParameterAdapter.ZwaveParameterViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        parameterViewHolder.bindItem((ZwaveParameterItemViewData) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZwaveSettingsBinding binding;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.zwave_parameter_item;
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so layout parameters resolve.
        binding = (ZwaveSettingsBinding) DataBindingUtil.inflate(inflater, layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new ZwaveParameterViewHolder(binding);
    }

    public final class ZwaveParameterViewHolder extends RecyclerView.ViewHolder {
        private final ZwaveSettingsBinding binding;

        public ZwaveParameterViewHolder(ZwaveSettingsBinding binding) {
            // The holder's item view is the binding's root, so the view that RecyclerView recycles
            // and its binding stay paired.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindItem(ZwaveParameterItemViewData itemViewData) {
            Intrinsics.checkNotNullParameter(itemViewData, "itemViewData");
            // Rebinding a recycled holder just swaps the item data on its existing binding.
            this.binding.setItemViewData(itemViewData);
        }
    }
}
