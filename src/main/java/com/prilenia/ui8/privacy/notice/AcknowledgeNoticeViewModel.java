/*
 * Observable fields the notice layout binds to; the text starts empty and both flags start false.
 */
package com.prilenia.ui8.privacy.notice;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class AcknowledgeNoticeViewModel {

	public final ObservableField<CharSequence> title         = new ObservableField<>("");
	public final ObservableField<CharSequence> longDescription = new ObservableField<>("");
	/**
	 * The fragment relays changes to this flag to the presenter.
	 */
	public final ObservableBoolean accepted = new ObservableBoolean(false);
    public final ObservableBoolean contactUs = new ObservableBoolean(false);
}
