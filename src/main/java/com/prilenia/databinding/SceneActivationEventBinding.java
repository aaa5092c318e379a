/*
 * Base binding for a scene activation event row made of two EditTexts, two Spinners, five
 * TextViews and a CheckBox, bound to a SceneDeviceEventViewData. The two inflate methods build it
 * from scene_activation_event_item and pass the parent and the attach flag through.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventViewData;

public abstract class SceneActivationEventBinding extends ViewDataBinding {

    public static SceneActivationEventBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Short form: fills in the default component and forwards everything else unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SceneActivationEventBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (SceneActivationEventBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.scene_activation_event_item, root, attachToRoot, component);
    }
    // variables
    protected SceneDeviceEventViewData model;
    // views
    public final EditText nameEdit;
    public final EditText descriptionEdit;
    public final Spinner comparisonSpinner;
    public final Spinner allowedValueSpinner;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView errorText;
    public final CheckBox checkBox;
    public final TextView footerText;

    protected SceneActivationEventBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , EditText i0, EditText i1, Spinner i2, Spinner i3, TextView i4, TextView i5, TextView i6, TextView i7, CheckBox i8, TextView i9) {
        super(_bindingComponent, _root, _localFieldCount);
        // Constructor arguments map by position: i0 and i1 the edits, i2 and i3 the spinners, i4
        // to i7 the title, subtitle, hint and error texts, i8 the check box and i9 the footer.
        this.nameEdit = i0;
        this.descriptionEdit = i1;
        this.comparisonSpinner = i2;
        this.allowedValueSpinner = i3;
        this.titleText = i4;
        this.subtitleText = i5;
        this.hintText = i6;
        this.errorText = i7;
        this.checkBox = i8;
        this.footerText = i9;
    }
    public abstract void setModel(SceneDeviceEventViewData model);
}
