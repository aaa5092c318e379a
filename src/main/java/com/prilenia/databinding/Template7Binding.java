/*
 * Base binding with a RecyclerView and an icon ImageView, holding a Template7ViewModel state and a
 * DeviceReloadable model, each set through its own abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.adddevice.wizard.steps.template7.DeviceReloadable;
import com.prilenia.ui8.adddevice.wizard.steps.template7.Template7ViewModel;

public abstract class Template7Binding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected Template7ViewModel template7State;
    protected DeviceReloadable template7Model;
    public final ImageView iconView;

    protected Template7Binding(Object _bindingComponent, View _root, int _localFieldCount 
            , RecyclerView i0, ImageView i1) {
        super(_bindingComponent, _root, _localFieldCount);
        // i0 is the list and i1 is the icon.
        this.recyclerView = i0;
        this.iconView = i1;
    }
    public abstract void setState(Template7ViewModel state);
    public abstract void setModel(DeviceReloadable model);
}
