/*
 * Backs a ListView of camera components, leaving row inflation and binding to one shared
 * CameraLayoutManager and passing it the container height and camera-active flag it is given.
 */
package com.prilenia.cameras.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prilenia.cameras.utils.CameraLayoutManager;
import com.prilenia.devices.components.DeviceCameraComponent;

import java.util.ArrayList;
import java.util.Collection;

public class CamerasAdapter extends BaseAdapter {
    private final ArrayList<DeviceCameraComponent> camerasList = new ArrayList<>(0);
    private CameraLayoutManager cameraLayoutManager = new CameraLayoutManager();
    private int heightContainer;

    @Override
    public int getCount() {
        return camerasList.size();
    }

    @Override
    public Object getItem(int position) {
        return camerasList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final DeviceCameraComponent camera = camerasList.get(position);
        View view = convertView;

        if (view == null) {
            view = cameraLayoutManager.createItemLayout(parent);
        }
        // Every row is bound with the latest height set through setHeightContainer, which stays 0
        // until that call.
        cameraLayoutManager.setupValues(view, camera, heightContainer);

        return view;
    }
    public void setCamerasList(Collection<DeviceCameraComponent> camerasList) {
        // Copies the given cameras into the adapter's own list, so later changes to the caller's
        // collection have no effect; null leaves the list empty. No change is notified here.
        this.camerasList.clear();
        if (camerasList != null) {
            this.camerasList.addAll(camerasList);
        }
    }
    public void setHeightContainer(int heightContainer) {
        this.heightContainer = heightContainer;
    }
    public void setIsCameraActive(Boolean isActive) {
        cameraLayoutManager.setIsCameraActive(isActive);
    }
}
