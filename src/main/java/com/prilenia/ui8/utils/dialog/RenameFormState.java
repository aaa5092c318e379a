/*
 * Holds the single form field model that the rename dialog binds and validates.
 */
package com.prilenia.ui8.utils.dialog;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class RenameFormState
{
    final public ManualFieldViewModel form = new ManualFieldViewModel();

    public RenameFormState() { }
}
