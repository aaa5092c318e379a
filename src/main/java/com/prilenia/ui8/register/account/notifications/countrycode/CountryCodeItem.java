/*
 * Holds one country row of the picker list as observable fields a layout binds to, along with the
 * country it shows and the listener that receives that country when the row is picked.
 */
package com.prilenia.ui8.register.account.notifications.countrycode;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.info.CountryCode;

public class CountryCodeItem {
	public final ObservableInt flagResId = new ObservableInt();
	public final ObservableField<String> label = new ObservableField<>("");
	public final ObservableBoolean selected = new ObservableBoolean(false);

	/**
	 * Receives this row's country. The dialog passes its presenter here, and the presenter's
	 * onReceived handles the pick.
	 */
	public final ResultListener<CountryCode> presenter;
	public final CountryCode countryCode;

	public CountryCodeItem(ResultListener<CountryCode> presenter, CountryCode countryCode) {
		this.presenter = presenter;
		this.countryCode = countryCode;
	}
}
