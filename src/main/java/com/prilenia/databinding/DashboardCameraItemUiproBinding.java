package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.cameras.CameraViewData;

/**
 * One camera tile of the dashboard's camera section (dashboard_camera_item_uipro): the last image,
 * a progress bar while it loads, the camera's name and room. A tap opens the camera.
 */
public abstract class DashboardCameraItemUiproBinding extends ViewDataBinding {

    public final ImageView cameraImage;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final TextView roomText;

    protected CameraViewData mCameraViewData;

    protected DashboardCameraItemUiproBinding(Object bindingComponent, View root, int localFieldCount, ImageView cameraImage,
            TextView nameText, ProgressBar progressBar, TextView roomText) {
        super(bindingComponent, root, localFieldCount);
        this.cameraImage = cameraImage;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.roomText = roomText;
    }

    public abstract void setCameraViewData(CameraViewData cameraViewData);

    public CameraViewData getCameraViewData() {
        return mCameraViewData;
    }
}
