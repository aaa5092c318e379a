/*
 * Observable state that data binding reads for the congratulation layout, so a write to any field
 * redraws the views bound to it. Fields start as empty strings, false, zero, or a dim alpha of 1.
 */
package com.prilenia.ui8.addcontroller.eula;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class EulaViewModel {

    public final ObservableField<String> serialNumber = new ObservableField<>("");
    public final ObservableField<String> macAddress = new ObservableField<>("");
    public final ObservableField<CharSequence> eulaText = new ObservableField<>("");
    public final ObservableBoolean eulaVisible = new ObservableBoolean(false);
    public final ObservableInt imageRes = new ObservableInt();
    public final ObservableField<CharSequence> welcomeText = new ObservableField<>("");
    public final ObservableField<CharSequence> modelName = new ObservableField<>("");
    public final ObservableBoolean assignVisible = new ObservableBoolean(false);
    /**
     * Starts at 0; the fragment changes it only through its height animator.
     */
    public final ObservableInt sheetHeight = new ObservableInt();
    public final ObservableFloat sheetDimAlpha = new ObservableFloat(1F);
    public final ObservableInt extraCounter = new ObservableInt(0);
    public final ObservableBoolean privacyShown = new ObservableBoolean(false);
    /**
     * Set in onCreateView to the callback that maps the sheet's slide offset to sheetDimAlpha.
     */
    public final ObservableField<BottomSheetBehavior.BottomSheetCallback> sheetCallbackHolder = new ObservableField<>();
}
