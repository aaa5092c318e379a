/*
 * Observable fields the SMS layout binds to: the code input model, plus validating and loading
 * flags the presenter sets through the fragment.
 */
package com.prilenia.ui8.register.account.sms.validation;

import androidx.databinding.ObservableBoolean;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class SmsValidationState{
    public final ManualFieldViewModel request = new ManualFieldViewModel();
    public final ObservableBoolean validating = new ObservableBoolean();
    public final ObservableBoolean loading = new ObservableBoolean();
}
