/*
 * RecyclerView list adapter for billing plan rows. onCreateViewHolder inflates each row from a
 * data-bound layout, and each holder binds its item's view data in bind; list changes are diffed
 * by the callback passed to the constructor. A click on a row looks up the item at the holder's
 * current adapter position and passes it to the click listener.
 */
package com.prilenia.ui8.register.freemium.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.BillingPlanItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BillingPlanAdapter  extends ListAdapter<BillingPlanItemViewData, RecyclerView.ViewHolder> {
    private final Function1<BillingPlanItemViewData, Unit> clickListener;

    public BillingPlanAdapter(DiffUtil.ItemCallback<BillingPlanItemViewData> itemDiffCallback,
                              final Function1<? super BillingPlanItemViewData, Unit> clickListener) {
        super(itemDiffCallback);
        // The raw cast narrows the wildcard listener type so it can be stored as a Function1 of
        // the item type; invoke still receives BillingPlanItemViewData values.
        this.clickListener = (Function1)clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PlanViewHolder instances.
        PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        BillingPlanItemViewData itemViewData = this.getItem(position);
        planViewHolder.bind(itemViewData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BillingPlanItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.billing_plan_item, parent, false);
        return new PlanViewHolder(binding);
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final BillingPlanItemBinding binding;

        public PlanViewHolder(BillingPlanItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is the click target, handled by this holder's onClick.
            binding.getRoot().setOnClickListener(this);
        }

        public final void bind(BillingPlanItemViewData itemViewData) {
            this.binding.setItemViewData(itemViewData);
        }

        @Override
        public void onClick(View view) {
            int position = this.getAdapterPosition();
            // NO_POSITION means the holder has no item at this moment, for example after its item
            // was removed and before the next layout, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is read when the click happens rather than stored in bind, so it matches
            // the current list after updates.
            BillingPlanItemViewData viewData = getItem(position);
            Function1<BillingPlanItemViewData, Unit> listener = clickListener;
            // A null listener makes the click do nothing.
            if (listener != null) {
                listener.invoke(viewData);
            }
        }
    }
}
