/*
 * Base binding for a more-devices screen with a RecyclerView, a button and an included title
 * layout, holding a SmartStartMoreViewModel. The two inflate methods build it from
 * more_devices_fragment and can attach it to a given parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.more.SmartStartMoreViewModel;

public abstract class MoreDevicesBinding extends ViewDataBinding {

    public static MoreDevicesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; root and attachToRoot
        // are passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreDevicesBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (MoreDevicesBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.more_devices_fragment, root, attachToRoot, component);
    }
    // variables
    protected SmartStartMoreViewModel presenterState;
    // views
    public final RecyclerView contentRV;
    public final Button button;
    public final TitleLayoutBinding titleLayout;

    protected MoreDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , RecyclerView i0, Button i1, TitleLayoutBinding i2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRV = i0;
        this.button = i1;
        this.titleLayout = i2;
        // The title layout becomes a contained binding, so its pending bindings run with this one.
        setContainedBinding(i2);
    }
    public abstract void setPresenter(SmartStartMoreViewModel presenter);
}
