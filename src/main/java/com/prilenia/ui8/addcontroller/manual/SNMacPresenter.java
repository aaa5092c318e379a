/*
 * Checks a typed serial and MAC, then looks the MAC up to learn whether that controller can be
 * added. The view feeds trimmed text in through setSn and setMac. submit validates both formats,
 * normalizes the MAC and starts the search, and validateDevice compares the first returned record
 * with the serial. The presenter serves as the UseCaseRunner for its own MacAddressSearcher. The
 * field values survive recreation through SavedState, and clearData stops a pending search.
 */
package com.prilenia.ui8.addcontroller.manual;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.messaging.UseCaseRunner;
import com.prilenia.utils.addcontroller.AddressValidator;
import com.prilenia.utils.addcontroller.MacAddressSearcher;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidator;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

public class SNMacPresenter extends BasePresenter<SNMacViewContract> implements SNMacPresenterContract, StateHolder<SNMacPresenter.SavedState> , UseCaseRunner {

    /**
     * Used only to read string resources for messages.
     */
    private final FragmentActivity activity;
    private final MacAddressSearcher serialMacChecker;

    /**
     * Latest trimmed field values; they start empty, like the bound fields.
     */
    private String sn = "";
    private String mac = "";


    public SNMacPresenter(FragmentActivity activity, SNMacViewContract view) {
        super(view);

        this.activity = activity;

        serialMacChecker = new MacAddressSearcher(this);
        setLoadingVisible(false);
    }

    /**
     * Shows the message and re-enables the form, but only while a view is attached.
     */
    private void showErrorToast(String message) {
        if (isAttached()) {
            view.showToastMessageBottomGravity(message);
            view.setLoading(false);
        }
    }

    /**
     * Logs the underlying message, or a generic one if it is null, yet shows the user only a
     * generic failed-to-connect toast.
     */
    private void showConnectError(String message) {
        timber.log.Timber.e(message != null ? message : activity.getString(R.string.ui8_unknown_error));
        if (isAttached()) {
            view.setLoading(false);
            showErrorToast(activity.getString(R.string.kFailedToConnect));
        }
    }

    /**
     * Only the first record is consulted. If the serial matches and the record has no account, the
     * controller is free and is reported with the record's own serial. If it has an account, it is
     * already assigned. A serial mismatch means an invalid pair. A null or empty result only stops
     * loading and shows no message.
     */
    private void validateDevice(String sn, String mac, ControllerMacValidatorArray validators) {
        if (validators != null && !validators.isEmpty() && validators.get(0) != null) {
            ControllerMacValidator validator = validators.get(0);
            if (sn.equalsIgnoreCase(validator.pK_Device)) {
                // A controller without an account is still free to be added
                if (validator.pK_Account == null) {
                    if (isAttached()) view.notifyDetected(validator.pK_Device, mac);
                } else {
                    showErrorToast(activity.getString(R.string.ui8_m_unit_assigned));
                }
            } else {
                showErrorToast(activity.getString(R.string.ui7_error_invalid_serial_mac));
            }
        } else if (isAttached()) {
            view.setLoading(false);
        }
    }

    private void checkDeviceAssignment(final String sn, final String mac) {
        // The lookup is keyed by MAC alone; the serial is checked against its result afterwards.
        serialMacChecker.startSearch(mac, result -> validateDevice(sn, mac, result.validators), error -> showConnectError(error.getMessage()));
    }

    @Override
    public <T> rx.Observable<T> execute(UseCase<T> useCase) {
        // Fulfils UseCaseRunner for the searcher built with this presenter by delegating to
        // executeUseCaseWithProgress.
        return executeUseCaseWithProgress(useCase, false);
    }

    @Override
    public void setMac(String newVal) {
        // Expects non-null input; the bound fields start as empty strings.
        mac = newVal.trim();
    }

    @Override
    public void resume() {
        super.resume();
        // Refills the form from the stored values whenever the presenter resumes.
        view.setFieldValues(sn, mac);
    }

    @Override
    public void clearData() {
        super.clearData();
        // Stops any MAC lookup still in progress.
        serialMacChecker.cancel();
    }

    @Override
    public SNMacPresenter.SavedState getState() {
        return new SNMacPresenter.SavedState(sn, mac);
    }

    @Override
    public void setState(SNMacPresenter.SavedState state) {
        // A null state is ignored. The fields are restored even when detached, but the view is
        // refreshed only if attached.
        if (state == null) return;
        sn = state.sn;
        mac = state.mac;
        if (isAttached()) view.setFieldValues(state.sn, state.mac);
    }

    @Override
    public void submit() {
        // Both format checks use the stored values, which were trimmed when they were set.
        boolean validSn = AddressValidator.isEightDigitCode(sn);
        boolean validMac = AddressValidator.isValidMac(mac);
        if (isAttached()) {
            // Underlines are reset on every submit, before any invalid fields are reported.
            view.tintFieldBackgrounds();
            List<ManualField> fields = new ArrayList<>();
            if (!validSn) fields.add(ManualField.SN);
            if (!validMac) fields.add(ManualField.MAC);

            // For example, a valid serial with an invalid MAC gives [MAC]; that list goes to the
            // view and no lookup starts.
            if (fields.size() > 0) {
                view.onSelectionChanged(fields);
            } else {
                view.setLoading(true);

                sn = sn.trim();
                // The MAC is stored in its formatted form, so getState and a later submit see the
                // normalized value.
                mac = AddressValidator.formatMacAddress(mac.trim());
                checkDeviceAssignment(sn, mac);
            }
        }
    }

    @Override
    public void setSn(String newVal) {
        sn = newVal.trim();
    }

    /**
     * Parcelable snapshot of the two field values, used to restore the presenter.
     */
    public static class SavedState implements Parcelable {

        /**
         * The static factory that Android's Parcelable contract requires for unmarshalling.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final String sn;
        private final String mac;

        protected SavedState(String sn, String mac) {
            this.sn = sn;
            this.mac = mac;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // Writes sn then mac, and this must match the read order in the Parcel constructor.
            dest.writeString(this.sn);
            dest.writeString(this.mac);
        }

        protected SavedState(Parcel in) {
            this.sn = in.readString();
            this.mac = in.readString();
        }
    }
}
