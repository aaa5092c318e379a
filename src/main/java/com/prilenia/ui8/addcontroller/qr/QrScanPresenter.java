/*
 * Validates a scanned serial/MAC pair by looking up the MAC and checking the first returned
 * record. A free controller, meaning a matching serial and no account, goes back to the view with
 * a description from ControllerModels. Any other outcome, or a failed lookup, sends the view an
 * error message. The presenter is the UseCaseRunner for its MacAddressSearcher, and clearData
 * stops a pending lookup.
 */
package com.prilenia.ui8.addcontroller.qr;

import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.UseCaseRunner;
import com.prilenia.utils.addcontroller.MacAddressSearcher;
import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidator;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.domain.usecase.UseCase;

public class QrScanPresenter extends BasePresenter<QrScanViewContract> implements QrScanPresenterContract, UseCaseRunner {

    private final FragmentActivity activity;
    private final MacAddressSearcher serialMacChecker;

    /**
     * Takes the view first, then the activity.
     */
    protected QrScanPresenter(QrScanViewContract view, FragmentActivity activity) {
        super(view);

        this.activity = activity;

        this.serialMacChecker = new MacAddressSearcher(this);
        setLoadingVisible(false);
    }

    /**
     * Unlike the manual path, an empty result is an error here. The MAC passed on comes from the
     * search result, not from the scan.
     */
    private void onValidated(String serial, ControllerMacValidatorArray validators, String mac) {
        if (!validators.isEmpty() && validators.get(0) != null) {
            ControllerMacValidator validator = validators.get(0);
            if (serial.equalsIgnoreCase(validator.pK_Device)) {
                // A controller without an account is still free to be added
                if (validator.pK_Account == null) {
                    view.returnResult(serial, mac, ControllerModels.getControllerDescription(serial));
                } else {
                    view.showError(activity.getString(R.string.ui8_m_unit_assigned));
                }
            } else {
                view.showError(activity.getString(R.string.ui7_error_invalid_serial_mac));
            }
        } else {
            view.showError(activity.getString(R.string.ui7_error_invalid_serial_mac));
        }
    }

    @Override
    public <T> rx.Observable<T> execute(UseCase<T> useCase) {
        return executeUseCaseWithProgress(useCase, false);
    }

    @Override
    public void clearData() {
        super.clearData();
        serialMacChecker.cancel();
    }

    @Override
    public void openScanner() {
        // Opens the manual-entry screen through the view.
        view.openManualEntry();
    }

    @Override
    public void validateBarcode(String serial, String mac) {
        // A failed lookup is logged and shown to the user.
        serialMacChecker.startSearch(mac, result -> onValidated(serial, result.validators, result.mac), err -> {
            // Falls back to the generic message when the error or its message is null.
            String message = err != null && err.getMessage() != null ? err.getMessage() : activity.getString(R.string.ui8_unknown_error);
            timber.log.Timber.e(message);
            view.showError(message);
        });
    }

}
