/*
 * Renders a list of SmartStartMoreItem rows in a RecyclerView, with three row kinds: a header,
 * device rows and a button. getItemViewType returns a layout resource id as the view type.
 * onCreateViewHolder inflates that same id with data binding and wraps the binding in the matching
 * holder. onBindViewHolder passes device and button items to their holder's binding. setItems
 * swaps in a whole list, which the view model's updateItems builds in header, devices, button
 * order.
 */
package com.prilenia.uipro.smartstart.more;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SmartStartMoreBinding;
import com.prilenia.databinding.SmartStartMoreButtonBinding;
import com.prilenia.databinding.SmartStartMoreHeaderBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MoreDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems runs.
     */
    private List<? extends SmartStartMoreItem> items;

    public MoreDevicesAdapter() {
        this.items = CollectionsKt.emptyList();
    }

    public final void setItems(final List<? extends SmartStartMoreItem> items) {
        this.items = items;
        // Every row is redrawn rather than diffed, which matches the view model building a new
        // list on each update.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Any item that is neither a header nor a button gets the content layout. For example, a
        // DeviceItem at position 1 after the header yields more_devices_content_item.
        final SmartStartMoreItem smartStartMoreItem = this.items.get(position);
        int layout;
        if (smartStartMoreItem instanceof SmartStartMoreItem.HeaderItem) {
            layout = R.layout.more_devices_header_item;
        }
        else if (smartStartMoreItem instanceof SmartStartMoreItem.ButtonItem) {
            layout = R.layout.more_devices_button_item;
        }
        else {
            layout = R.layout.more_devices_content_item;
        }
        return layout;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SmartStartMoreItem smartStartMoreItem = this.items.get(position);
        // Header rows have nothing to bind, so they match neither branch. A DeviceItem must have
        // been given a DeviceViewHolder by the view-type mapping, or the cast fails.
        if (smartStartMoreItem instanceof SmartStartMoreItem.DeviceItem) {
            ((DeviceViewHolder)holder).bind((SmartStartMoreItem.DeviceItem)smartStartMoreItem);
        }
        else if (smartStartMoreItem instanceof SmartStartMoreItem.ButtonItem) {
            ((ButtonViewHolder)holder).bind((SmartStartMoreItem.ButtonItem)smartStartMoreItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder holder;
        // The view type is the layout id itself, so it is inflated directly. Any id other than the
        // button or header layout is cast to SmartStartMoreBinding, so getItemViewType and this
        // method must stay in step.
        if (viewType != R.layout.more_devices_button_item) {
            if (viewType != R.layout.more_devices_header_item) {
                final ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, viewGroup, false);
                holder = new DeviceViewHolder((SmartStartMoreBinding) binding);
            }
            else {
                final ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, viewGroup, false);
                holder = new HeaderViewHolder((SmartStartMoreHeaderBinding) binding);
            }
        }
        else {
            final ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, viewGroup, false);
            holder = new ButtonViewHolder((SmartStartMoreButtonBinding) binding);
        }
        return holder;
    }

    /**
     * Holds only the inflated header view; no item data reaches it.
     */
    private static final class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(final SmartStartMoreHeaderBinding smartStartMoreHeaderBinding) {
            super(smartStartMoreHeaderBinding.getRoot());
        }
    }

    private static final class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final SmartStartMoreButtonBinding binding;

        public ButtonViewHolder(final SmartStartMoreButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(final SmartStartMoreItem.ButtonItem item) {
            // The layout's moreViewModel variable receives the item itself, including its action
            // callback.
            this.binding.setMoreViewModel(item);
        }
    }

    private static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final SmartStartMoreBinding binding;

        public DeviceViewHolder(final SmartStartMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(final SmartStartMoreItem.DeviceItem item) {
            // The same binding variable takes the whole DeviceItem, carrying the name, the DSK
            // text and both callbacks.
            this.binding.setMoreViewModel(item);
        }
    }
}
