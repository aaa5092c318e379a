/*
 * Presenter that loads the service options for its fixed service type on the first resume and
 * hands them to the view once.
 */
package com.prilenia.ui8.alternativeservices.info.homeservices;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.services.list.ServiceOption;

import java.util.List;

public class HomeServicesPresenterImpl extends BasePresenter<HomeServicesView> implements HomeServicesPresenter {

	private List<ServiceOption> loadedServices;
	private final int serviceType;
	protected HomeServicesPresenterImpl(HomeServicesView view, int serviceType) {
		super(view);
		this.serviceType = serviceType;
	}

	@Override
	public void resume() {
		super.resume();
		// The null check makes the load run only on the first resume. Later resumes keep the
		// stored list and do not call the view again.
		if(loadedServices == null) {

			loadedServices = ServiceOption.forServiceType(serviceType);
			view.onServicesLoaded(loadedServices);
		}
	}
}
