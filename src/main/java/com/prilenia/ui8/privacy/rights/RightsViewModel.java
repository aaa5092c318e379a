/*
 * Holds the converted rights markup that the layout binds to; it starts empty.
 */
package com.prilenia.ui8.privacy.rights;

import androidx.databinding.ObservableField;

public class RightsViewModel {
	final public ObservableField<CharSequence> rightsTitle = new ObservableField<>("");
}
