/*
 * Validates and submits a pin code together with the devices it is assigned to, then reports the
 * result to the editor view. resume shows any existing pin code and rebuilds each device's
 * selection from it. Rows toggle selection through onReceived, and savePinCode checks name, pin
 * and selection before sending one add or edit request. savePinCode reads selection through the
 * rows' device models, which showDevices wraps from this presenter's list.
 */
package com.prilenia.ui8.pincodemanagement.editor;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeAssignDeviceModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.domain.pincodes.PinManagementStatusRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PinCodeEditorPresenter extends BasePresenter<PinCodeEditorView> implements PinCodeEditorActions {

    /**
     * Trimmed names of 1 to 20 ASCII letters, digits or spaces pass. For example, "Front door"
     * passes, while "" or "Café" fail.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z0-9\\ ]{1,20}");

    private List<DevicePinManagementModel> devices;
    private PinCode pinCode;

    protected PinCodeEditorPresenter(PinCodeEditorView view, PinCode pinCode, List<DevicePinManagementModel> devices) {
        super(view);
        this.devices = devices;
        // A null pin code means a new one is being created; it picks the add action and the
        // created message.
        if (pinCode != null) {
            this.pinCode = pinCode;
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (pinCode != null) {
            view.showPinCode(pinCode);
        }
        markSelectedDevices();
        view.showDevices(devices);
    }

    /**
     * Every flag is cleared, then set only for devices whose id appears in the pin code's onDevice
     * list. With no pin code or no list, nothing is selected. This runs on each resume.
     */
    private void markSelectedDevices() {
        for (DevicePinManagementModel device : devices) {
            device.isSelected = false;
            if (pinCode != null && pinCode.onDevice != null) {
                for (PinCodeAssignDeviceModel pinCodeAssignDeviceModel : pinCode.onDevice) {
                    if (device.deviceId.equals(pinCodeAssignDeviceModel.id)) {
                        device.isSelected = true;
                    }
                }
            }
        }
    }

    @Override
    public void onReceived(DevicePinManagementModel result) {
        for (DevicePinManagementModel device : devices) {
            if (device.deviceId.equals(result.deviceId)) {
                // The matching device takes the opposite of the received flag. The loop stops at
                // the first id match, and an unknown id changes nothing.
                device.isSelected = !result.isSelected;
                break;
            }
        }
    }

    @Override
    public void savePinCode(PinCodeEditorViewModel viewModel) {
        String name = viewModel.name.get().trim();
        if (!NAME_PATTERN.matcher(name).matches()) {
            if (isAttached()) {
                view.showLongToastMessage(R.string.ui7_pin_name_error);
            }
            return;
        }
        String pin = viewModel.pin.get();
        // Only the length is checked: "123" and "123456789" are rejected, while four to eight
        // characters pass.
        if (pin == null || pin.length() < 4 || pin.length() > 8) {
            if (isAttached()) {
                view.showLongToastMessage(R.string.ui7_pin_code_error);
            }
            return;
        }

        List<String> selectedDevices = new ArrayList<>();

        for (DeviceItemViewModel deviceModel : viewModel.items) {
            DevicePinManagementModel device = deviceModel.device;

            if (device.isSelected) {
                selectedDevices.add(device.deviceId);
            }
        }

        // Each check stops at its first failure with one toast, so at most one message shows per
        // attempt.
        if (selectedDevices.isEmpty()) {
            if (isAttached()) {
                view.showLongToastMessage(R.string.ui7_pmc_pin_add_select_at_least_one_device);
            }
            return;
        }

        sendPinCodeRequest(name, pin, selectedDevices);
    }

    private void sendPinCodeRequest(String name, String pin, List<String> selectedDevices) {
        final List<RequestPinManagementCenterModel> pinManagementCenterModels = new ArrayList<>();
        RequestPinManagementCenterModel modelRequest = new RequestPinManagementCenterModel();
        // Starts as an add; with an existing pin code it becomes an edit that carries that code's
        // restrictions when present.
        modelRequest.action = "add";
        modelRequest.name = name;
        modelRequest.value = pin;
        modelRequest.devices = selectedDevices;

        if (pinCode != null) {
            modelRequest.action = "edit";

            if (pinCode.pinCodeRestriction != null) {
                modelRequest.restrictionModels = PinCode.getRestrictionPinCode(pinCode.pinCodeRestriction);
            }
        }

        pinManagementCenterModels.add(modelRequest);

        // Success goes to handleSaveResponse with the same request list, which onPinCodeSaved
        // turns into the reported pin codes; any error shows the generic server message.
        executeUseCaseWithProgress(new PinManagementStatusRequest(pinManagementCenterModels), true).subscribe(statusModels -> {
            handleSaveResponse(statusModels, pinManagementCenterModels);
        }, error -> {
            showMessage(R.string.error_message_connecting_to_server);
        });
    }

    private void handleSaveResponse(List<PinManagementStatusModel> pinManagementStatusModels, List<RequestPinManagementCenterModel> pinManagementCenterModels) {
        // Only the first status is checked
        for (PinManagementStatusModel statusModel : pinManagementStatusModels) {
            // An error status shows its first error's text, and any other status counts as saved.
            // An empty status list shows nothing.
            if (statusModel.status.equalsIgnoreCase("error")) {
                view.showLongToastMessage(statusModel.errors.get(0).error);
            } else {
                onPinCodeSaved(pinManagementCenterModels);
            }
            break;
        }
    }

    private void onPinCodeSaved(List<RequestPinManagementCenterModel> pinManagementCenterModels) {
        if (pinCode == null) {
            showMessage(R.string.ui7_new_pin_code_created);
        } else {
            showMessage(R.string.ui7_pcm_pin_code_edited);
        }

        List<PinCode> pinCodes = new ArrayList<>();
        // Each reported pin code carries only the name and value that were sent. This local
        // pinCode shadows the field, which was checked above.
        for (RequestPinManagementCenterModel pinManagementCenterModel : pinManagementCenterModels) {
            PinCode pinCode = new PinCode();
            pinCode.pinCode = pinManagementCenterModel.value;
            pinCode.name = pinManagementCenterModel.name;
            pinCodes.add(pinCode);
        }

        if (isAttached()) {
            view.onPinCodesSaved(pinCodes);
        }
    }
}
