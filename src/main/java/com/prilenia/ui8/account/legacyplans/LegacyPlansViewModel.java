/*
 * Observable fields bound by the legacy-plan layout and written by the fragment's showPlan; each
 * set notifies the bound views.
 */
package com.prilenia.ui8.account.legacyplans;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class LegacyPlansViewModel {
    public final ObservableField<CharSequence> title = new ObservableField<>();
    public final ObservableField<CharSequence> price = new ObservableField<>();
    public final ObservableField<CharSequence> startDate = new ObservableField<>();
    public final ObservableField<CharSequence> endDate = new ObservableField<>();
    public final ObservableField<Integer> iconRes = new ObservableField<>();
    public final ObservableField<CharSequence> statusText = new ObservableField<>("");
    /**
     * Starts false, so the plan reads as not cancellable until showPlan sets this field.
     */
    public final ObservableBoolean cancellable = new ObservableBoolean(false);
}
