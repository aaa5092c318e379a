/*
 * Shows checkbox rows in a RecyclerView and reports taps to a function the caller supplies.
 * ListAdapter keeps the submitted list and diffs it with the given callback. onCreateViewHolder
 * inflates one data-bound row per holder, and onBindViewHolder hands the row's data to the
 * binding. The holder's click handler looks up the row when it is tapped and passes it to the
 * listener. Every holder is a CheckBoxViewHolder, because no other kind is created for any
 * viewType, so onBindViewHolder can cast without checking.
 */
package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ZwaveSettingItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ParameterCheckBoxAdapter extends ListAdapter<ParameterCheckBoxItemViewData, RecyclerView.ViewHolder> {
    /**
     * May be null, and onClick then does nothing after the position check.
     */
    private final Function1<ParameterCheckBoxItemViewData, Unit> clickListener;

    public final class CheckBoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ZwaveSettingItemBinding binding;
        private final CheckBox checkBox;

        public CheckBoxViewHolder(ZwaveSettingItemBinding zwaveSettingItemBinding) {
            super(zwaveSettingItemBinding.getRoot());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zwaveSettingItemBinding, "binding");
            this.binding = zwaveSettingItemBinding;
            CheckBox checkBox = zwaveSettingItemBinding.checkBox;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkBox");
            this.checkBox = checkBox;
            // The listener is attached once per holder. Holders are reused across rows, so onClick
            // looks the row up by its position at tap time instead of capturing it here.
            this.checkBox.setOnClickListener(this);
        }

        public final void bind(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameterCheckBoxItemViewData, "itemViewData");
            this.binding.setZwaveSettingModel(parameterCheckBoxItemViewData);
        }

        @Override
        public void onClick(View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            int position = getAdapterPosition();
            // NO_POSITION appears while the row is being removed or the list is waiting on an
            // update, so a tap at that moment is ignored instead of reading the wrong item.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ParameterCheckBoxItemViewData viewData = ParameterCheckBoxAdapter.itemAt(ParameterCheckBoxAdapter.this, position);
            Function1 listener = ParameterCheckBoxAdapter.getClickListener(ParameterCheckBoxAdapter.this);
            if (listener != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewData, "viewData");
                listener.invoke(viewData);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView adds the row view itself.
        ZwaveSettingItemBinding zwaveSettingItemBinding = (ZwaveSettingItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.parameter_check_box_item, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zwaveSettingItemBinding, "binding");
        return new CheckBoxViewHolder(zwaveSettingItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
        // getItem reads from the list last submitted to the ListAdapter.
        ParameterCheckBoxItemViewData item = getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        checkBoxViewHolder.bind(item);
    }

    public ParameterCheckBoxAdapter(DiffUtil.ItemCallback<ParameterCheckBoxItemViewData> itemDiffCallback, Function1<? super ParameterCheckBoxItemViewData, Unit> clickListener) {
        super(itemDiffCallback);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDiffCallback, "itemDiffCallback");
        this.clickListener = (Function1<ParameterCheckBoxItemViewData, Unit>) clickListener;
    }

    /**
     * Used by CheckBoxViewHolder.onClick to read the current list item at a tapped position.
     */
    public static final ParameterCheckBoxItemViewData itemAt(ParameterCheckBoxAdapter parameterCheckBoxAdapter, int position) {
        return parameterCheckBoxAdapter.getItem(position);
    }

    public static final Function1 getClickListener(ParameterCheckBoxAdapter parameterCheckBoxAdapter) {
        return parameterCheckBoxAdapter.clickListener;
    }
}
