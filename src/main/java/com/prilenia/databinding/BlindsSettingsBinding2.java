/*
 * Base binding for a screen with four buttons and an included toolbar. It carries a LimitPresenter
 * and a LimitViewModel, which subclasses fill in through the two abstract setters.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.prilenia.devices.activities.blindsSettings.limit.LimitPresenter;
import com.prilenia.devices.activities.blindsSettings.limit.LimitViewModel;

public abstract class BlindsSettingsBinding2 extends ViewDataBinding {

    // views
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final TextItemBinding toolbar;
    // variables
    protected LimitPresenter settings;
    protected LimitViewModel settingsState;

    protected BlindsSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount 
            , Button i0, Button i1, Button i2, Button i3, TextItemBinding i4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = i0;
        this.secondButton = i1;
        this.thirdButton = i2;
        this.fourthButton = i3;
        this.toolbar = i4;
        // Registers the toolbar as a contained binding, so running this binding's pending bindings
        // also runs the toolbar's.
        setContainedBinding(i4);
    }
    public abstract void setSettings(LimitPresenter settings);
    public abstract void setSettingsState(LimitViewModel settingsState);
}
