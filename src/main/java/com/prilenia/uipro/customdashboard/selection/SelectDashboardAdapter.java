/*
 * RecyclerView list adapter that shows SelectDashboardViewData rows through data binding. The
 * caller supplies the DiffUtil callback that decides which list changes are redrawn.
 * onCreateViewHolder inflates one item binding per holder, and onBindViewHolder assigns the row's
 * data as the binding's viewModel variable, which leaves all rendering to the layout.
 */
package com.prilenia.uipro.customdashboard.selection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SelectDashboardItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SelectDashboardAdapter extends ListAdapter<SelectDashboardViewData, SelectDashboardAdapter.SelectDashboardViewHolder> {
    public SelectDashboardAdapter(DiffUtil.ItemCallback<SelectDashboardViewData> diffCallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
    }

    @Override
    public SelectDashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view itself, and attaching it
        // here would clash with that.
        SelectDashboardItemBinding binding =  SelectDashboardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "SelectDashboardItemBindi…(inflater, parent, false)");
        return new SelectDashboardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SelectDashboardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SelectDashboardViewData item = this.getItem(position);
        holder.getBinding().setViewModel(item);
    }

    /**
     * Inner holder that keeps the binding, so each bind call only updates its variable instead of
     * looking up views.
     */
    public final class SelectDashboardViewHolder extends RecyclerView.ViewHolder {
        private final SelectDashboardItemBinding binding;

        public final SelectDashboardItemBinding getBinding() {
            return this.binding;
        }

        public SelectDashboardViewHolder(SelectDashboardItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
