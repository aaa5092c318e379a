/*
 * Bindable row for one pin code. The constructor copies the name, restriction type, pending and
 * desync flags from the PinCode into observables, alongside the item and device ids, an active
 * flag, the code itself and the listener its events go to.
 */
package com.prilenia.ui8.devices.pinCodes;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.lordemex.data.models.devices.pincodes.PinCode;

public class PinCodeViewModel
{

    public final ObservableField<String> itemId = new ObservableField<>("");
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> deviceId = new ObservableField<>("");
    public final ObservableField<String> restrictionType = new ObservableField<>("");
    public final ObservableBoolean pending = new ObservableBoolean(false);
    public final ObservableBoolean desync = new ObservableBoolean(false);
    public ObservableBoolean active = new ObservableBoolean(false);
    public final PinCode pinCode;
    public final PinCodeListener listener;

    /**
     * Values are copied at construction, and nothing here updates them when the PinCode changes.
     */
    public PinCodeViewModel(String itemId, String deviceId, PinCode pinCode, boolean active, PinCodeListener listener)
    {
        this.itemId.set(itemId);
        this.name.set(pinCode.name);
        this.deviceId.set(deviceId);
        this.restrictionType.set(pinCode.getRestrictionsType());
        this.active.set(active);
        this.pending.set(pinCode.pending);
        this.desync.set(pinCode.desync);
        this.pinCode = pinCode;
        this.listener = listener;
    }

    /**
     * Adds selection and long-click callbacks to onReceived from ResultListener; the long-click
     * callback returns a boolean to its caller.
     */
    public interface PinCodeListener extends ResultListener<PinCode>
    {
        void onPinCodeSelected(PinCode deviceItem);

        boolean onPinCodeLongClick(PinCode pinCode);

    }
}
