/*
 * Bound holders for the serial and MAC text, both starting as empty strings.
 */
package com.prilenia.ui8.addcontroller.manual;

import androidx.databinding.ObservableField;

public class SNMacFields {
    public final ObservableField<String> sn  = new ObservableField<>("");
    public final ObservableField<String> mac = new ObservableField<>("");
}
