/*
 * Declares the user actions of the camera test wizard screen on top of the presenter lifecycle,
 * step item, name validation and text input callbacks. TestCameraPresenter implements it and
 * updates TestCameraView in response.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import com.prilenia.colorpicker.NameEditDialog;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui.callbacks.TextInputListener;
import com.prilenia.ui8.adddevice.step.item.StepItemListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

public interface TestCameraContract extends Presenter, StepItemListener, NameEditDialog.NameValidator, TextInputListener {
    void testConnection();

    void continueSetup();

    void onStart();

    void onKitDeviceSelected(KitDevice kitDevice);

    void onDismissRequested();

    void onIpSelected(ControllerReportedIp ip);

    void openRoomPicker();
}
