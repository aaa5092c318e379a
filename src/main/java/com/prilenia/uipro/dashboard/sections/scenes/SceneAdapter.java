/*
 * Binds scene view data to list rows in the dashboard scene section. The base SectionAdapter
 * receives the diff callback and holds the items read through getItem. This subclass names the row
 * layout, wraps each binding in a SceneViewHolder and pushes the item at a position into that
 * holder's binding.
 */
package com.prilenia.uipro.dashboard.sections.scenes;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DashboardSceneItemBinding;
import com.prilenia.uipro.dashboard.sections.SectionAdapter;

/**
 * The type Dashboard adapter.
 */
public final class SceneAdapter extends SectionAdapter<DashboardSceneViewData, SceneAdapter.SceneViewHolder> {

    public SceneAdapter(DiffUtil.ItemCallback<DashboardSceneViewData> itemDiffCallback) {
        super(itemDiffCallback);
    }

    @Override
    public SceneViewHolder createViewHolder(ViewDataBinding viewBinding, int viewType) {
        // The cast assumes the binding passed in is a DashboardSceneItemBinding; any other binding
        // type throws ClassCastException.
        return new SceneViewHolder((DashboardSceneItemBinding)viewBinding);
    }

    @Override
    public void onBindViewHolder(SceneViewHolder viewHolder, int position) {
        DashboardSceneViewData viewData = getItem(position);
        // Holders are reused across positions, so the item is set on every bind rather than once
        // at creation.
        viewHolder.getBinding().setViewData(viewData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dashboard_scene_item_uipro;
    }

    /**
     * The type Dashboard view holder.
     */
    public final class SceneViewHolder extends RecyclerView.ViewHolder {

        private final DashboardSceneItemBinding binding;

        /**
         * Instantiates a new Dashboard view holder.
         *
         * @param binding the binding
         */
        public SceneViewHolder(DashboardSceneItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        /**
         * Gets binding.
         *
         * @return the binding
         */
        public final DashboardSceneItemBinding getBinding() {
            return binding;
        }
    }
}
