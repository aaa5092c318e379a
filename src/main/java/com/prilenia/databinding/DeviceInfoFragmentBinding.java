/*
 * Abstract binding for the device info fragment layout. It keeps two text views and an included
 * title layout, holds a device info variable, and offers static inflate helpers that create the
 * binding without a parent view.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.info.DeviceInfoData;

public abstract class DeviceInfoFragmentBinding extends ViewDataBinding {


    public final TextView firstText;
    public final TextView secondText;

    public final TitleLayoutBinding titleLayout;

    protected DeviceInfoData deviceInfo;

    protected DeviceInfoFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView deviceTypeLabel, TextView deviceType, TextView deviceModelLabel, TextView deviceModel, TextView softwareVersionLabel, TitleLayoutBinding b)

    {
        super(bindingComponent, root, localFieldCount);
        // Of the constructor's text views, deviceType becomes firstText and deviceModel becomes
        // secondText.
        this.firstText = deviceType;
        this.secondText = deviceModel;

        this.titleLayout = b;
        // Registered as contained so the title layout's rebinds go through this binding.
        setContainedBinding(titleLayout);
    }

    public abstract void setDeviceInfo(DeviceInfoData model);

    public static DeviceInfoFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload with DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceInfoFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attach set to false, so the caller must add the returned
        // root to a container; the result is cast to this type.
        return (DeviceInfoFragmentBinding) inflateInternal(inflater, R.layout.device_info_fragment, null, false, bindingComponent);
    }
}
