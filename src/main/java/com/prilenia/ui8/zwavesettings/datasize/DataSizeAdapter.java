/*
 * Drives a RecyclerView list of data-size choices shown as radio buttons, keeping at most one row
 * checked through a shared selectedPosition. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands the row's item to DataSizeViewHolder.bind. bind sets the checked state
 * from selectedPosition, and the first time it binds a row whose size equals defaultSize it
 * preselects that row. A click stores the new position, reports the item to onItemClick and
 * rebinds every row. The inner holder reads and writes adapter state only through the static
 * accessors at the bottom.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DataSizeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DataSizeAdapter extends ListAdapter<DataSizeItemViewData, RecyclerView.ViewHolder> {
    private final int defaultSize;
    /**
     * Latches to true once the default row has been preselected, so later binds never move the
     * selection back to the default after the user picks another row.
     */
    private boolean defaultSelected;
    /**
     * Adapter position of the checked row; it stays -1 until a row is preselected or clicked,
     * which leaves every radio button unchecked.
     */
    private int selectedPosition;
    /**
     * Called with the clicked item after selectedPosition is updated; the constructor does not
     * check it for null, so onClick tests it before calling.
     */
    private final Function1<DataSizeItemViewData, Unit> onItemClick;

    public DataSizeAdapter(DiffUtil.ItemCallback<DataSizeItemViewData> itemDiffCallback, int defaultSize, Function1<? super DataSizeItemViewData, Unit> onItemClick) {
        super(itemDiffCallback);
        Intrinsics.checkNotNullParameter(itemDiffCallback, "itemDiffCallback");
        this.defaultSize = defaultSize;
        this.onItemClick = (Function1<DataSizeItemViewData, Unit>) onItemClick;
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder creates only DataSizeViewHolder instances.
        DataSizeViewHolder viewHolder = (DataSizeViewHolder) holder;
        DataSizeItemViewData item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        viewHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it to parent, because RecyclerView attaches holder
        // views itself.
        DataSizeBinding dataSizeBinding = (DataSizeBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.parameter_data_size_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(dataSizeBinding, "binding");
        return new DataSizeViewHolder(dataSizeBinding);
    }

    public final class DataSizeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DataSizeBinding binding;
        private final RadioButton radioButton;

        public DataSizeViewHolder(DataSizeBinding dataSizeBinding) {
            super(dataSizeBinding.getRoot());
            Intrinsics.checkNotNullParameter(dataSizeBinding, "binding");
            binding = dataSizeBinding;
            RadioButton dataSizeButton = dataSizeBinding.dataSizeRB;
            Intrinsics.checkNotNullExpressionValue(dataSizeButton, "binding.dataSizeRB");
            this.radioButton = dataSizeButton;
            dataSizeButton.setOnClickListener(this);
        }

        public final void bind(DataSizeItemViewData dataSizeItemViewData) {
            Intrinsics.checkNotNullParameter(dataSizeItemViewData, "itemViewData");
            binding.setViewModel(dataSizeItemViewData);
            // Preselect the row matching the default size once, before the user picks another one
            if (!DataSizeAdapter.isDefaultSelected(DataSizeAdapter.this) && DataSizeAdapter.getItemAt(DataSizeAdapter.this, getAdapterPosition()).getSize() == DataSizeAdapter.getDefaultSize(DataSizeAdapter.this)) {
                // Example: with defaultSize 20 and rows sized 10, 20, 30, binding row 1 sets the
                // latch and selectedPosition 1. A later click on row 2 sets selectedPosition 2,
                // and because the latch is set, rebinding row 1 leaves it unchecked.
                DataSizeAdapter.setDefaultSelected(DataSizeAdapter.this, true);
                DataSizeAdapter.setSelectedPosition(DataSizeAdapter.this, getAdapterPosition());
            }
            // The checked state is recomputed on every bind because holders are recycled and could
            // otherwise keep the previous row's state.
            this.radioButton.setChecked(DataSizeAdapter.getSelectedPosition(DataSizeAdapter.this) == getAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter row, and getItem would
            // fail on that index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is stored before the rebind below so that every row recomputes its
            // checked state against it.
            DataSizeAdapter.setSelectedPosition(DataSizeAdapter.this, position);
            DataSizeItemViewData item = DataSizeAdapter.getItemAt(DataSizeAdapter.this, position);
            Function1 clickListener = DataSizeAdapter.getOnItemClick(DataSizeAdapter.this);
            if (clickListener != null) {
                Intrinsics.checkNotNullExpressionValue(item, "viewData");
                Unit result = (Unit) clickListener.invoke(item);
            }
            // Rebinding all rows is what unchecks the previously selected radio button; otherwise
            // only the clicked row would change.
            DataSizeAdapter.this.notifyDataSetChanged();
        }
    }


    /**
     * Static accessors through which DataSizeViewHolder reaches the adapter's private state; they
     * do no checks and only read or write the fields.
     */
    public static final int getDefaultSize(DataSizeAdapter dataSizeAdapter) {
        return dataSizeAdapter.defaultSize;
    }

    public static final DataSizeItemViewData getItemAt(DataSizeAdapter dataSizeAdapter, int position) {
        return dataSizeAdapter.getItem(position);
    }

    public static final int getSelectedPosition(DataSizeAdapter dataSizeAdapter) {
        return dataSizeAdapter.selectedPosition;
    }

    public static final Function1 getOnItemClick(DataSizeAdapter dataSizeAdapter) {
        return dataSizeAdapter.onItemClick;
    }

    public static final boolean isDefaultSelected(DataSizeAdapter dataSizeAdapter) {
        return dataSizeAdapter.defaultSelected;
    }

    public static final void setSelectedPosition(DataSizeAdapter dataSizeAdapter, int position) {
        dataSizeAdapter.selectedPosition = position;
    }

    public static final void setDefaultSelected(DataSizeAdapter dataSizeAdapter, boolean defaultSelected) {
        dataSizeAdapter.defaultSelected = defaultSelected;
    }
}
