/*
 * Base binding for a form with five EditText fields, a button, a layout and a title. It has
 * S2CodePresenter and S2CodeContent slots that are set through abstract setters.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.security.s2code.S2CodeContent;
import com.prilenia.ui8.adddevice.security.s2code.S2CodePresenter;

public abstract class DeviceDetailsFormBinding extends ViewDataBinding {

    // views
    public final Button button;
    public final LinearLayout layout;
    public final TextView title;
    // variables
    protected S2CodePresenter formModel;
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final EditText thirdEdit;
    public final EditText fourthEdit;
    public final EditText fifthEdit;
    protected S2CodeContent contentModel;

    protected DeviceDetailsFormBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , TextView i0, EditText i1, EditText i2, EditText i3, EditText i4, EditText i5, LinearLayout i6, Button i7, LinearLayout i8, View i9, LinearLayout i10, TextView i11) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields take constructor arguments by position: i1 to i5 fill the five edits in order, i7
        // the button, i10 the layout and i11 the title.
        this.firstEdit = i1;
        this.secondEdit = i2;
        this.thirdEdit = i3;
        this.fourthEdit = i4;
        this.fifthEdit = i5;
        this.button = i7;
        this.layout = i10;
        this.title = i11;
    }
    public abstract void setForm(S2CodePresenter form);
    public abstract void setContent(S2CodeContent content);
}
