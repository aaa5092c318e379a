/*
 * View contract that the home services presenter calls with the list of service options it loaded.
 */
package com.prilenia.ui8.alternativeservices.info.homeservices;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.services.list.ServiceOption;

import java.util.List;

public interface HomeServicesView extends BaseView {
	void onServicesLoaded (List<ServiceOption> services);

}
