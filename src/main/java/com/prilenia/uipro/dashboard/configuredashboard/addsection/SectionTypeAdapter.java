/*
 * RecyclerView adapter that lists the given section types and marks exactly one of them with a
 * checked icon. selectedPosition starts at 0 and is shared by all view holders. Tapping a row's
 * root layout moves the selection there and rebinds the old and new rows, so only the new one
 * shows the check. getSelectedSectionType reads the list at that position, and AddSectionFragment
 * calls it when Add is pressed.
 */
package com.prilenia.uipro.dashboard.configuredashboard.addsection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DashboardSectionTypeItemUiproBinding;
import com.prilenia.uipro.dashboard.utils.DashboardSection2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that shows a list of available section types that can be created for the Dashboard.
 */
public final class SectionTypeAdapter extends RecyclerView.Adapter<SectionTypeAdapter.SectionTypeViewHolder> {

    /**
     * Kept as the reference given to the constructor, and item count and positions are taken from
     * it.
     */
    private final List<DashboardSection2> sectionTypes;
    /**
     * Index into sectionTypes of the checked row. It stays 0 until a tap, so the first type counts
     * as selected by default.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(SectionTypeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SectionTypeViewHolder viewHolder = holder;
        viewHolder.bind(this.sectionTypes.get(position));
    }

    @Override
    public SectionTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DashboardSectionTypeItemUiproBinding binding = (DashboardSectionTypeItemUiproBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dashboard_section_type_item_uipro, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");

        return new SectionTypeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.sectionTypes.size();
    }

    public final DashboardSection2 getSelectedSectionType() {
        // Needs a non-empty list, since position 0 is read even when nothing was tapped.
        return this.sectionTypes.get(this.selectedPosition);
    }

    public SectionTypeAdapter(List<? extends DashboardSection2> sectionTypes) {
        super();
        Intrinsics.checkNotNullParameter(sectionTypes, "sectionTypes");
        this.sectionTypes = (List<DashboardSection2>) sectionTypes;
    }

    public final class SectionTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DashboardSectionTypeItemUiproBinding binding;

        public final void bind(DashboardSection2 sectionType) {
            Intrinsics.checkNotNullParameter(sectionType, "sectionType");
            this.binding.titleTV.setText(sectionType.getTitleResId());

            // The icon is decided at bind time by comparing with this holder's adapter position.
            // The notifyItemChanged calls in onClick trigger the rebind that flips it.
            int icon = SectionTypeAdapter.this.selectedPosition == this.getAdapterPosition() ? R.drawable.ic_check_circle : R.drawable.ic_check_circle_unchecked;
            this.binding.checkIV.setImageResource(icon);
        }

        @Override
        public void onClick(View view) {
            // Both positions are notified, so the old row rebinds to the unchecked icon and the
            // tapped row to the checked one. Tapping the row that is already selected notifies the
            // same position twice and leaves it checked.
            int previousSelectedPosition = SectionTypeAdapter.this.selectedPosition;
            SectionTypeAdapter.this.selectedPosition = this.getAdapterPosition();
            SectionTypeAdapter.this.notifyItemChanged(previousSelectedPosition);
            SectionTypeAdapter.this.notifyItemChanged(this.getAdapterPosition());
        }

        public SectionTypeViewHolder(DashboardSectionTypeItemUiproBinding binding) {

            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The whole row is the tap target, with this holder as its listener.
            binding.rootLayout.setOnClickListener(this);
        }
    }
}
