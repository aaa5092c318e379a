package com.prilenia.ui8.services.permitInformation;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * State of the permit form: which of the three forms is shown (permit in hand, pending, not
 * required), the permit number and date texts, and the work-in-progress acknowledgement. The number
 * and date start empty, so permitNumberEmpty starts true.
 */
public class PermitInformationViewModel {
    public final ObservableBoolean permitInForm = new ObservableBoolean(false);
    public final ObservableBoolean permitPendingForm = new ObservableBoolean(false);
    public final ObservableBoolean permitNotRequiredForm = new ObservableBoolean(false);
    public final ObservableField<String> permitNumber = new ObservableField<>("");
    public final ObservableBoolean permitNumberEmpty = new ObservableBoolean(true);
    public final ObservableField<String> permitDate = new ObservableField<>("");
    public final ObservableBoolean wipChecked = new ObservableBoolean(false);
}
