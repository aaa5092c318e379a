package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.r;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ZwaveSettingItemBinding;

import kotlin.c0.d.l_2;
import kotlin.v;

/**
 * Holds one checkbox row per enum option and reports clicks to the listener given at construction.
 */
public final class ParameterCheckBoxAdapter extends r<ParameterCheckBoxItemViewData, RecyclerView.c0> {
    private final l_2<ParameterCheckBoxItemViewData, v> clickListener;

    /**
     * Clicks are taken from the checkbox view itself, not the whole row.
     */
    public final class CheckBoxViewHolder extends RecyclerView.c0 implements View.OnClickListener {
        private final ZwaveSettingItemBinding binding;
        private final CheckBox checkBox;

        public CheckBoxViewHolder(ZwaveSettingItemBinding zwaveSettingItemBinding) {
            super(zwaveSettingItemBinding.O());
            kotlin.c0.e.l_2.e(zwaveSettingItemBinding, "binding");
            this.binding = zwaveSettingItemBinding;
            CheckBox checkBox = zwaveSettingItemBinding.checkBox;
            kotlin.c0.e.l_2.d(checkBox, "binding.checkBox");
            this.checkBox = checkBox;
            this.checkBox.setOnClickListener(this);
        }

        public final void bind(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData) {
            kotlin.c0.e.l_2.e(parameterCheckBoxItemViewData, "itemViewData");
            this.binding.setZwaveSettingModel(parameterCheckBoxItemViewData);
        }

        @Override
        public void onClick(View view) {
            kotlin.c0.e.l_2.e(view, "view");
            // The item is looked up by the holder's current adapter position at click time, so a
            // recycled holder reports the item it shows now, not the one it was created for.
            ParameterCheckBoxItemViewData viewData = ParameterCheckBoxAdapter.itemAt(ParameterCheckBoxAdapter.this, getAdapterPosition());
            l_2 listener = ParameterCheckBoxAdapter.getClickListener(ParameterCheckBoxAdapter.this);
            // Without a listener, a click is not passed anywhere from here.
            if (listener != null) {
                kotlin.c0.e.l_2.d(viewData, "viewData");
                listener.invoke(viewData);
            }
        }
    }

    @Override
    public RecyclerView.c0 onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.c0.e.l_2.e(viewGroup, "parent");
        ZwaveSettingItemBinding zwaveSettingItemBinding = (ZwaveSettingItemBinding) g_2.j(LayoutInflater.from(viewGroup.getContext()), R.layout.parameter_check_box_item, viewGroup, false);
        kotlin.c0.e.l_2.d(zwaveSettingItemBinding, "binding");
        return new CheckBoxViewHolder(zwaveSettingItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.c0 holder, int i) {
        kotlin.c0.e.l_2.e(holder, "holder");
        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
        ParameterCheckBoxItemViewData item = getItem(i);
        kotlin.c0.e.l_2.d(item, "getItem(position)");
        checkBoxViewHolder.bind(item);
    }

    /**
     * The diff callback goes to the superclass, which compares list items with it when a new list
     * arrives.
     */
    public ParameterCheckBoxAdapter(h_2.d<ParameterCheckBoxItemViewData> itemDiffCallback, l_2<? super ParameterCheckBoxItemViewData, v> clickListener) {
        super(itemDiffCallback);
        kotlin.c0.e.l_2.e(itemDiffCallback, "itemDiffCallback");
        this.clickListener = (l_2<ParameterCheckBoxItemViewData, v>) clickListener;
    }

    /**
     * Lets the inner holder reach the adapter's items and listener through the outer instance.
     */
    public static final ParameterCheckBoxItemViewData itemAt(ParameterCheckBoxAdapter parameterCheckBoxAdapter, int i) {
        return parameterCheckBoxAdapter.getItem(i);
    }

    public static final l_2 getClickListener(ParameterCheckBoxAdapter parameterCheckBoxAdapter) {
        return parameterCheckBoxAdapter.clickListener;
    }
}
