/*
 * Abstract data-binding base for a view of five text slots bound to a PinCodeViewModel. The
 * constructor stores the slots as public fields in order, from firstText to fifthText, so callers
 * can address each one directly.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.pinCodes.PinCodeViewModel;

public abstract class DevicePinCodeBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    protected PinCodeViewModel devicePinCodeModel;

    protected DevicePinCodeBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText,
                                   TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
