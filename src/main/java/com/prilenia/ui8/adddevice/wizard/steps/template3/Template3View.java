/*
 * Operations the template-3 presenter calls on its screen: filling the device name, room list and
 * chime toggle, and showing hints, errors and success. It also resolves string resources and
 * navigates back, away, or to the add-more-devices and associate-shade flows.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.stepbase.WizardStepView;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

import java.util.List;

public interface Template3View extends WizardStepView, ResultListener<KitButton> {

    void setChimeEnabled(boolean enabled);

    void goBack();

    void showSuccess();

    void setDeviceName(String name);

    void showRooms(List<Room> rooms, int selectedRoomIndex);

    void dismiss();

    void showHint(int message,
                  int backgroundColor,
                  boolean isRed);

    String getString(int messageId);

    void openAssociateShade();

    void showError(Integer message);

    void openAddMoreDevices();
}
