/*
 * Operations the presenter calls on the additional-services screen: opening the location-update,
 * email-validation, details and support screens, and showing services, a message or the loading
 * state.
 */
package com.prilenia.ui8.services.list2;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.services.models.DetailsService;

import java.util.List;

public interface AdditionalServicesView extends BaseView {
	void openUpdateLocation(AppAddress address);

	void openValidateEmail(String email);

	void openServiceDetails(DetailsService service);

	void showServices(List<ServiceData> services);

	void showMessage(int stringResId);

	void setLoading(boolean loading);

	/**
	 * SCREEN MIGHT NOT BE OPENED IF CONTEXT IS NULL!!!
	 */
	void openSupportScreen();
}
