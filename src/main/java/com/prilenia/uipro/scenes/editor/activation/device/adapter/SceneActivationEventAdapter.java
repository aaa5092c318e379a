/*
 * Shows a list of SceneDeviceEventViewData rows in a RecyclerView. The ListAdapter base diffs
 * submitted lists with the given callback, onCreateViewHolder inflates one
 * SceneActivationEventBinding per row, and onBindViewHolder passes the row's item to
 * EventViewHolder.bind. Binding sets the item as the layout's model and fills two spinners: one
 * with the comparison strings and one with the allowed arguments.
 */
package com.prilenia.uipro.scenes.editor.activation.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.databinding.SceneActivationEventBinding;
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the scene's activation events.
 */
public final class SceneActivationEventAdapter extends ListAdapter<SceneDeviceEventViewData, SceneActivationEventAdapter.EventViewHolder> {
    public SceneActivationEventAdapter(DiffUtil.ItemCallback<SceneDeviceEventViewData> itemDiffCallback) {
        super(itemDiffCallback);
        Intrinsics.checkNotNullParameter(itemDiffCallback, "itemDiffCallback");
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem reads from the list last submitted to the ListAdapter, so position must lie
        // within that list.
        SceneDeviceEventViewData eventViewData = getItem(position);
        Intrinsics.checkNotNullExpressionValue(eventViewData, "eventViewData");
        holder.bind(eventViewData);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is still
        // passed so the layout params come from it.
        SceneActivationEventBinding binding = SceneActivationEventBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "SceneActivationEventItem…(inflater, parent, false)");
        return new EventViewHolder(binding);
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {
        private final SceneActivationEventBinding binding;

        public EventViewHolder(SceneActivationEventBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Each bind builds new spinner adapters, so a recycled holder never keeps the previous
         * row's items.
         */
        public final void bind(SceneDeviceEventViewData viewData) {
            Intrinsics.checkNotNullParameter(viewData, "viewData");
            binding.setModel(viewData);

            Spinner spinner = binding.comparisonSpinner;
            Intrinsics.checkNotNullExpressionValue(spinner, "binding.comparisonSpinner");

            Context context = binding.getRoot().getContext();
            List<String> comparisonItems = viewData.getComparisonItems();
            // Each comparison string is shown with the scene_drop_down_item layout.
            spinner.setAdapter(new ArrayAdapter<>(context, R.layout.scene_drop_down_item, comparisonItems));

            Spinner argumentSpinner = binding.allowedValueSpinner;
            Intrinsics.checkNotNullExpressionValue(argumentSpinner, "binding.allowedValueSpinner");
            DropDownAdapter dropDownAdapter = new ComponentDropDownAdapter(binding.getRoot().getContext());
            // The allowed arguments go in as a new ArrayList, so the dropdown gets its own list
            // object rather than the one held by viewData.
            dropDownAdapter.setItems(new ArrayList<>(viewData.getAllowedArguments()));
            argumentSpinner.setAdapter(dropDownAdapter);
        }
    }
}
