/*
 * Binds one camera item, exposing its image view and holding a CameraViewData set through the
 * abstract setViewModel. The inflate overloads inflate the dashboard camera item layout under the
 * given parent and return the binding cast to this type.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.cameras.CameraViewData;

public abstract class CameraItemBinding extends ViewDataBinding {


    public final ImageView cameraImage;

    protected CameraViewData viewModel;

    protected CameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cameraImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraImage = cameraImage;
    }

    public abstract void setViewModel(CameraViewData viewModel);


    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * later. With true, the view is added to root at once.
     */
    public static CameraItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CameraItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_camera_item_layout, root, attachToRoot, component);
    }

}
