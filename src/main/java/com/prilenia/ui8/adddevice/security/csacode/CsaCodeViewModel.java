/*
 * Holds the displayed code in an observable field that data binding watches, starting empty.
 */
package com.prilenia.ui8.adddevice.security.csacode;

import androidx.databinding.ObservableField;

public class CsaCodeViewModel
{
    public ObservableField<String> code = new ObservableField<>("");

}
