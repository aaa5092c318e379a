/*
 * Editor presenter contract: saves the edited pin code and, as a device result listener, receives
 * the rows' device callbacks.
 */
package com.prilenia.ui8.pincodemanagement.editor;

import com.prilenia.messaging.Presenter;
import com.prilenia.support.ResultListener;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;

public interface PinCodeEditorActions extends Presenter, ResultListener<DevicePinManagementModel> {

    /**
     * Save pin code
     * @param viewModel - pin data
     */
    void savePinCode(PinCodeEditorViewModel viewModel);
}
