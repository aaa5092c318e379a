/*
 * Bindable state for the firmware update card: status text starting empty, the updating flag
 * starting false, and the popup flag starting true.
 */
package com.prilenia.dashboard.fragments.firmwareupdate;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class FirmwareUpdateViewModel {
    public final ObservableField<CharSequence> statusMessage = new ObservableField<>("");
    public final ObservableBoolean updating = new ObservableBoolean(false);
    public final ObservableBoolean popupDisplayed = new ObservableBoolean(true);
}
