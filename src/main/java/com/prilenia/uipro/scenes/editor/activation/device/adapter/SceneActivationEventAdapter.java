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
import com.prilenia.databinding.SceneActivationEventItemBinding;
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventViewData;

import java.util.ArrayList;
import java.util.List;

import kotlin.c0.e.l_2;

/**
 * Adapter for the scene's activation events.
 */
public final class SceneActivationEventAdapter extends ListAdapter<SceneDeviceEventViewData, SceneActivationEventAdapter.EventViewHolder> {
    /**
     * The diff callback decides which rows rebind when a new list is submitted.
     */
    public SceneActivationEventAdapter(DiffUtil.ItemCallback<SceneDeviceEventViewData> itemDiffCallback) {
        super(itemDiffCallback);
        l_2.e(itemDiffCallback, "itemDiffCallback");
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        l_2.e(holder, "holder");
        // getItem reads the list currently shown, so position must be within it.
        SceneDeviceEventViewData eventViewData = getItem(position);
        l_2.d(eventViewData, "eventViewData");
        holder.bind(eventViewData);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        l_2.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches item views itself; parent is
        // passed only for layout params.
        SceneActivationEventItemBinding binding = SceneActivationEventItemBinding.inflate(inflater, parent, false);
        l_2.d(binding, "SceneActivationEventItem…(inflater, parent, false)");
        return new EventViewHolder(binding);
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {
        private final SceneActivationEventItemBinding binding;

        public EventViewHolder(SceneActivationEventItemBinding binding) {
            super(binding.getRoot());
            l_2.e(binding, "binding");
            this.binding = binding;
        }

        /**
         * Both spinner adapters are rebuilt on every bind, so a recycled holder never shows the
         * previous row's choices.
         */
        public final void bind(SceneDeviceEventViewData viewData) {
            l_2.e(viewData, "viewData");
            binding.setModel(viewData);

            Spinner spinner = binding.comparisonSpinner;
            l_2.d(spinner, "binding.comparisonSpinner");

            Context context = binding.getRoot().getContext();
            List<String> comparisonItems = viewData.getComparisonItems();
            spinner.setAdapter(new ArrayAdapter<>(context, R.layout.scene_drop_down_item, comparisonItems));

            Spinner argumentSpinner = binding.allowedValueSpinner;
            l_2.d(argumentSpinner, "binding.allowedValueSpinner");
            DropDownAdapter dropDownAdapter = new ComponentDropDownAdapter(binding.getRoot().getContext());
            // A fresh copy is handed over, so the drop-down adapter does not share the list object
            // held by the view data.
            dropDownAdapter.setItems(new ArrayList<>(viewData.getAllowedArguments()));
            argumentSpinner.setAdapter(dropDownAdapter);
        }
    }
}
