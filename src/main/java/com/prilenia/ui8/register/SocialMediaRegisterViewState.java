/*
 * Observable flags for the two social login options, both off until the fragment reads its boolean
 * resources.
 */
package com.prilenia.ui8.register;

import androidx.databinding.ObservableBoolean;

public class SocialMediaRegisterViewState
{
	public final ObservableBoolean hasFacebookLogin = new ObservableBoolean(false);
	public final ObservableBoolean hasLinkedInLogin = new ObservableBoolean(false);
}
