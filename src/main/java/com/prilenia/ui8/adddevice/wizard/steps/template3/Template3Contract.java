/*
 * Presenter-side contract for the template-3 wizard step. It joins the generic listener roles
 * (button results, inline navigation values, step items, text input, name validation, result
 * callbacks) with two step-specific events: device name edits and kit button clicks.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import com.prilenia.colorpicker.NameEditDialog.NameValidator;
import com.prilenia.support.ResultCallback;
import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.step.item.StepItemListener;
import com.prilenia.ui.callbacks.TextInputListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public interface Template3Contract extends Presenter,
        ResultListener<KitButton>,
        ValueListener<KitInlineNavigation>,
        StepItemListener,
        TextInputListener,
        NameValidator,
        ResultCallback {

    void onDeviceNameChanged(String deviceName);

    void onButtonClicked(KitButton item);
}
