/*
 * Shows the selectable house modes as a list of radio-style rows and reports the one the user
 * taps. ListAdapter holds the current list and diffs submitted lists with the callback passed in;
 * onCreateViewHolder inflates a data-bound row, and onBindViewHolder hands the item at that
 * position to the holder. Each holder's click listener clears the selected flag on every item of
 * the current list and marks its own item. It then passes that item's mode to the callback given
 * at construction and redraws all rows.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SelectHouseModeItemBinding;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HouseModeActionAdapter extends ListAdapter<SceneHouseModeViewData, HouseModeActionAdapter.HouseModeViewHolder> {
    /**
     * Called with the tapped mode on every click, including a click on the row that was already
     * selected.
     */
    private final Function1<HouseMode.ModeType, Unit> onHouseModeSelectionChanged;

    public HouseModeActionAdapter(final DiffUtil.ItemCallback<SceneHouseModeViewData> itemDiffCallback, final Function1<? super HouseMode.ModeType, Unit> onHouseModeSelectionChanged) {
        super(itemDiffCallback);
        // The cast narrows the wildcard type; the function is only ever invoked with ModeType
        // values, so the narrowing holds.
        this.onHouseModeSelectionChanged = (Function1<HouseMode.ModeType, Unit>)onHouseModeSelectionChanged;
    }

    @Override
    public void onBindViewHolder(final HouseModeViewHolder holder, final int i) {
        final SceneHouseModeViewData eventViewData = this.getItem(i);
        holder.bind(eventViewData);
    }

    @Override
    public HouseModeViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SelectHouseModeItemBinding binding = SelectHouseModeItemBinding.inflate(inflater, parent, false);
        return new HouseModeViewHolder(binding);
    }

    public final class HouseModeViewHolder extends RecyclerView.ViewHolder
    {
        private final SelectHouseModeItemBinding binding;

        public HouseModeViewHolder(final SelectHouseModeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(final SceneHouseModeViewData viewData) {
            // The bound layout reads icon, label and selected state from this view data.
            this.binding.setViewModel(viewData);
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows rather than the one it showed before.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only the clicked house mode stays selected
                    final List<SceneHouseModeViewData> currentList = HouseModeActionAdapter.this.getCurrentList();
                    for (final SceneHouseModeViewData item : currentList) {
                        item.setSelected(false);
                    }
                    final RadioButton radioButton = HouseModeViewHolder.this.binding.radioBtn;
                    radioButton.setSelected(true);
                    viewData.setSelected(true);
                    HouseModeActionAdapter.this.onHouseModeSelectionChanged.invoke(viewData.getHouseMode());
                    // Items are changed in place rather than through a newly submitted list, so
                    // every row is redrawn to show the new selection.
                    HouseModeActionAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
