/*
 * Screen operations that TestCameraPresenter calls. The screen hands back the typed credentials
 * through getCredentials, shows room lists, test status, URLs and names, and is told which
 * credential fields are missing through the inherited selection listener.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.base.SelectionListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.List;

public interface TestCameraView extends BaseView, SelectionListener<CredentialField> {
    void close();

    void setIpAddress(String ip);

    void showNextStep();

    void showRoomPicker();

    void setTestPassed(boolean passed);

    void setDeviceName(String name);

    void setCameraUrl(String cameraUrl);

    void setSubtitle(String subtitle);

    /**
     * The list's first entry is null, standing for no room, and selectedRoomIndex indexes into the
     * same list.
     */
    void showRooms(List<Room> rooms, int selectedRoomIndex);

    TestCameraCredentials getCredentials();

    void setStatus(ViewStatus status);

    void dismiss();

    String getString(int res);

    void showSaved();
}
