/*
 * Binds DeviceItem rows to a RecyclerView through data binding. getLayoutId and createViewHolder
 * supply the row layout and holder to SectionAdapter. onBindViewHolder gives each row's item to
 * its binding as the view model.
 */
package com.prilenia.uipro.dashboard.sections.devices;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DashboardSectionBinding;
import com.prilenia.uipro.dashboard.sections.SectionAdapter;

public final class DeviceAdapter extends SectionAdapter<DeviceItem, DeviceAdapter.DeviceViewHolder> {

    /**
     * Keeps the binding next to the root view it was built from, so a recycled row can receive a
     * new view model without being inflated again.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final DashboardSectionBinding binding;

        public DeviceViewHolder(DashboardSectionBinding dashboardSectionBinding) {
            super(dashboardSectionBinding.getRoot());
            this.binding = dashboardSectionBinding;
        }

        public final DashboardSectionBinding getBinding() {
            return this.binding;
        }
    }

    public DeviceAdapter(DiffUtil.ItemCallback<DeviceItem> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dashboard_device_item_uipro;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int position) {
        DeviceItem item = getItem(position);
        // The whole DeviceItem becomes the layout's view model, so the layout reads its observable
        // fields directly; nothing else about the row is set here.
        deviceViewHolder.getBinding().setViewModel(item);
    }

    @Override
    public DeviceViewHolder createViewHolder(ViewDataBinding viewDataBinding, int viewType) {
        // The cast throws ClassCastException unless the binding made for the layout is a
        // DashboardSectionBinding.
        return new DeviceViewHolder((DashboardSectionBinding) viewDataBinding);
    }
}
