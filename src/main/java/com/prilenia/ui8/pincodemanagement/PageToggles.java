/*
 * Holds two observable flags that tell the bound layout which page is shown.
 */
package com.prilenia.ui8.pincodemanagement;

import androidx.databinding.ObservableBoolean;

public class PageToggles {
    public ObservableBoolean listVisible = new ObservableBoolean(true);
    public ObservableBoolean devicesVisible = new ObservableBoolean(false);
}
