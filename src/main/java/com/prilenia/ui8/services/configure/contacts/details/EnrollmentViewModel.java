/*
 * Bindable text and click listener for the enrollment screen; the text starts empty until the
 * activity sets it.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import android.view.View;

import androidx.databinding.ObservableField;

public class EnrollmentViewModel {

    public final ObservableField<CharSequence> text = new ObservableField<>("");
    public final ObservableField<View.OnClickListener> clickListener = new ObservableField<>();

}
