/*
 * Bound input of the add dialog; each field starts as "", so submit reads a string and an
 * untouched name fails validation.
 */
package com.prilenia.ui8.devices.pinCodes.addPinCode;

import androidx.databinding.ObservableField;

public class AddPinCodeViewModel {
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> pinCode = new ObservableField<>("");
    public final ObservableField<String> deviceId = new ObservableField<>("");
}
