/*
 * Adapts CameraViewData items to the dashboard camera item layout through data binding.
 * createViewHolder wraps a binding in a ViewHolder. onBindViewHolder takes the item at a position
 * and sets it as the binding's camera variable. getLayoutId names the layout that this binding
 * class belongs to.
 */
package com.prilenia.uipro.dashboard.sections.cameras;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DashboardCameraItemUiproBinding;
import com.prilenia.uipro.dashboard.sections.SectionAdapter;

public final class CameraAdapter extends SectionAdapter<CameraViewData, CameraAdapter.ViewHolder> {

    public CameraAdapter(DiffUtil.ItemCallback<CameraViewData> diffUtilCallback) {
        super(diffUtilCallback);
    }

    @Override
    public ViewHolder createViewHolder(ViewDataBinding view, int viewType) {
        // The cast holds only if the binding was inflated from dashboard_camera_item_uipro; any
        // other binding type throws ClassCastException here.
        return new ViewHolder((DashboardCameraItemUiproBinding) view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final DashboardCameraItemUiproBinding binding;

        public ViewHolder(DashboardCameraItemUiproBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(CameraViewData cameraViewData) {
            this.binding.setCameraViewData(cameraViewData);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CameraViewData item = getItem(position);
        viewHolder.bind(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dashboard_camera_item_uipro;
    }
}
