/*
 * Holds the terms text bound to the layout, starting empty.
 */
package com.prilenia.ui8.services.billing.termsofservice;

import androidx.databinding.ObservableField;

public class TermsOfServiceViewModel
{
	public final ObservableField<CharSequence> terms = new ObservableField<>("");
}
