/*
 * Holds the loading flag the LinkedIn login layout binds to.
 */
package com.prilenia.ui8.register.social.linkedIn;

import androidx.databinding.ObservableBoolean;

public class LinkedinWebLoginViewModel {

	public final ObservableBoolean loading = new ObservableBoolean(false);

}
