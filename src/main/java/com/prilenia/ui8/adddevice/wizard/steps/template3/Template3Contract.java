package com.prilenia.ui8.adddevice.wizard.steps.template3;

import com.prilenia.colorpicker.NameValidator;
import com.prilenia.support.ResultCallback;
import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.step.item.StepItemListener;
import com.prilenia.views.input.TextInputDialog;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

/**
 * Everything the template 3 step view and its items call back into. Name checks go through
 * NameValidator, and button presses through onButtonClicked.
 */
public interface Template3Contract extends Presenter,
        ResultListener,
        ValueListener,
        StepItemListener,
        TextInputDialog.TextInputListener,
        NameValidator,
        ResultCallback {

    void onDeviceNameChanged(String deviceName);

    void onButtonClicked(KitButton item);
}
