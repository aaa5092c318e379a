/*
 * Shows each house mode from HouseModeUtils.getSelectableModes as a tappable row, in the order
 * that method returns them, and tracks which rows are checked. The constructor builds one mutable
 * item per selectable mode and marks the ones found in the given set. A tap flips that item,
 * redraws every row and passes the whole new selection to the optional listener. The item list is
 * the only selection state, and getSelectedModes rebuilds a set from it on every call.
 */
package com.prilenia.uipro.scenes.details.housemodes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SingleTextBinding;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.prilenia.scene.validation.HouseModeUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HouseModeAdapter extends RecyclerView.Adapter<HouseModeAdapter.HouseModeViewHolder> {
    /**
     * One item per selectable mode, indexed by adapter position; row clicks flip the flags in
     * place.
     */
    private final List<HouseModeItem> items;
    /**
     * May be null; when present it gets the full selected set after every toggle, not only the
     * mode that changed.
     */
    private final Function1<? super Set<? extends ModeType>, Unit> selectionListener;

    public HouseModeAdapter(Set<? extends ModeType> selectedHouseModes, Function1<? super Set<? extends ModeType>, Unit> listener) {
        Intrinsics.checkNotNullParameter(selectedHouseModes, "selectedHouseModes");
        this.selectionListener = listener;
        this.items = buildItems(selectedHouseModes);
    }

    /**
     * A mode in selectedModes that is not selectable gets no row, so getSelectedModes never
     * returns it; the size hint falls back to 10 when the iterable's size is unknown.
     */
    private List<HouseModeItem> buildItems(Set<? extends ModeType> selectedModes) {
        Iterable<ModeType> selectableModes = HouseModeUtils.INSTANCE.getSelectableModes();
        List<HouseModeItem> houseModeItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectableModes, 10));
        for (ModeType mode : selectableModes) {
            houseModeItems.add(new HouseModeItem(mode, selectedModes.contains(mode)));
        }
        return houseModeItems;
    }

    /**
     * Returns the current selected modes.
     */
    public Set<ModeType> getSelectedModes() {
        // Filters the selected rows, then maps them to their modes; with nothing checked the
        // result is an empty set.
        List<HouseModeItem> selectedModes = new ArrayList<>();
        for (HouseModeItem item : this.items) {
            if (item.isSelected()) {
                selectedModes.add(item);
            }
        }
        List<ModeType> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedModes, 10));
        for (HouseModeItem selectedMode : selectedModes) {
            result.add(selectedMode.getModeType());
        }
        return CollectionsKt.toSet(result);
    }

    @Override
    public HouseModeAdapter.HouseModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SingleTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.select_house_mode_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new HouseModeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HouseModeAdapter.HouseModeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        HouseModeItem mode = this.items.get(position);
        // The check mark is the right-hand compound drawable of the label. It uses the selected
        // selector when the flag is on and the unselected one otherwise, with no left, top or
        // bottom drawable.
        int iconResId = mode.isSelected() ? R.drawable.device_selected_selector : R.drawable.device_unselected_selector;
        holder.getBinding().modeTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        holder.getBinding().modeTV.setText(ModeItemBuilder.getModeLabelRes(mode.getModeType()));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class HouseModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SingleTextBinding binding;

        public HouseModeViewHolder(SingleTextBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The row's root view is the click target for the whole row.
            binding.getRoot().setOnClickListener(this);
        }

        public final SingleTextBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder with no current position, for example during a layout change, ignores the
            // tap instead of indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HouseModeItem item = HouseModeAdapter.this.items.get(position);
            // The flag flips before the full redraw because onBindViewHolder picks the icon from
            // it; the listener then reads the updated set.
            item.setSelected(!item.isSelected());
            HouseModeAdapter.this.notifyDataSetChanged();
            Function1<? super Set<? extends ModeType>, Unit> listener = HouseModeAdapter.this.selectionListener;
            if (listener != null) {
                listener.invoke(HouseModeAdapter.this.getSelectedModes());
            }
        }
    }

    /**
     * Pairs a mode with its mutable selected flag. equals and hashCode use both fields, so an
     * item's hash changes when it is toggled.
     */
    private static final class HouseModeItem {
        private final ModeType modeType;
        private boolean selected;

        public HouseModeItem(ModeType modeType, boolean selected) {
            Intrinsics.checkNotNullParameter(modeType, "modeType");
            this.modeType = modeType;
            this.selected = selected;
        }

        public final ModeType getModeType() {
            return this.modeType;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof HouseModeItem) {
                    HouseModeItem mode = (HouseModeItem) obj;
                    return Intrinsics.areEqual(this.modeType, mode.modeType) && this.selected == mode.selected;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ModeType modeType = this.modeType;
            // For example, a mode whose hash is 7 gives 7 × 31 = 217, plus 1 when selected, so
            // 218.
            int i = (modeType != null ? modeType.hashCode() : 0) * 31;
            boolean selected = this.selected;
            return i + (selected ? 1 : 0);
        }

        @Override
        public String toString() {
            return "HouseModeItem(modeType=" + this.modeType + ", selected=" + this.selected + ")";
        }
    }
}
