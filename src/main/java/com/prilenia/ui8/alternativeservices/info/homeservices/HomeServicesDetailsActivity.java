/*
 * Screen backed by a HomeServicesPresenterImpl built for a service type read from the launching
 * intent. The presenter hands it the loaded service options through onServicesLoaded.
 */
package com.prilenia.ui8.alternativeservices.info.homeservices;

import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.list.ServiceOption;

import java.util.List;

public class HomeServicesDetailsActivity extends BaseActivity<HomeServicesPresenter> implements HomeServicesView {
	@Override
	protected HomeServicesPresenter createPresenter() {
		// 211 is the service type used when none is passed
		int serviceType = 211;
		if(getIntent() != null) {
			// The same 211 default also applies when the intent is present but has no
			// "service_type" extra.
			serviceType = getIntent().getIntExtra("service_type", 211);
		}
		return new HomeServicesPresenterImpl(this, serviceType);
	}

	@Override
	public void onServicesLoaded(List<ServiceOption> services) {

	}
}
