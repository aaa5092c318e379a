/*
 * Shows a list of `DashboardGeneralAlertViewData` in a `RecyclerView`, using the `DiffUtil`
 * callback given by the caller to work out which rows changed between submitted lists. Each row is
 * inflated once as a data-binding layout. Binding a row then only hands the item to that layout,
 * so the layout's expressions do all text and click wiring.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.GeneralAlertsBinding;

public final class GeneralAlertsAdapter extends ListAdapter<DashboardGeneralAlertViewData, GeneralAlertsAdapter.AlertViewHolder> {

    public GeneralAlertsAdapter(DiffUtil.ItemCallback<DashboardGeneralAlertViewData> generalAlertsDiffCallback) {
        super(generalAlertsDiffCallback);
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        // `getItem` reads from the list most recently submitted to the `ListAdapter`, so
        // `position` must be within that list's size.
        DashboardGeneralAlertViewData generalAlert = getItem(position);
        holder.getBinding().setViewData(generalAlert);
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params from it. `false` leaves attaching
        // to the `RecyclerView`, which does that itself.
        GeneralAlertsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.dashboard_general_alert_item_uipro, parent, false);
        return new AlertViewHolder(binding);
    }

    /**
     * Keeps the generated binding so each rebind only swaps the bound item instead of looking up
     * views again.
     */
    public final class AlertViewHolder extends RecyclerView.ViewHolder {
        private final GeneralAlertsBinding binding;

        public AlertViewHolder(GeneralAlertsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final GeneralAlertsBinding getBinding() {
            return binding;
        }
    }
}
