/*
 * Loads the terms text on each resume through one of two requests and hands it to the view,
 * falling back to the EULA link when the response is empty or the request fails.
 */
package com.prilenia.ui8.services.billing.termsofservice;

import android.text.TextUtils;

import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.controller.actions.ControllerEulaRequest;
import com.lordemex.domain.usecase2.GetTermsOfServicesAction;

import rx.Subscription;

public class TermsOfServicePresenterImpl extends BasePresenter<TermsOfServiceView> implements TermsOfServicePresenter
{
	private long serviceId;
	private Subscription servicesRequest, eulaRequest;
	private boolean useEula;

	protected TermsOfServicePresenterImpl(TermsOfServiceView view, long serviceId, boolean useEula)
	{
		super(view);
		this.serviceId = serviceId;
		this.useEula = useEula;
	}

	private void loadEula()
	{
		// Starts a request only when none is active, so repeated resumes do not stack requests;
		// the callbacks unsubscribe it so the next resume can load again.
		if (RxJavaUtils.isUnSubscribed(eulaRequest))
		{
			showProgressBar(true);
			eulaRequest = executeUseCaseWithProgress(new ControllerEulaRequest(), true)
					.subscribe(response ->
					{
						// A null response or empty eula text also falls back to the link.
						if (response == null || TextUtils.isEmpty(response.eula))
						{
							view.showEulaLink();
						}
						else
						{
							view.showTerms(response.eula);
						}
						eulaRequest.unsubscribe();
						showProgressBar(false);
					}, error ->
					{
						showProgressBar(false);
						eulaRequest.unsubscribe();
						view.showEulaLink();
					});
		}
	}

	private void loadServices()
	{
		if (RxJavaUtils.isUnSubscribed(servicesRequest))
		{
			showProgressBar(true);
			servicesRequest = executeUseCaseWithProgress(new GetTermsOfServicesAction(serviceId), true)
					.subscribe(response ->
					{
						if (response == null || TextUtils.isEmpty(response.description))
						{
							view.showEulaLink();
						}
						else
						{
							view.showTerms(response.description);
						}
						showProgressBar(false);
						servicesRequest.unsubscribe();
					}, error ->
					{
						view.showEulaLink();
						showProgressBar(false);
						servicesRequest.unsubscribe();
					});
		}
	}

	@Override public void resume()
	{
		super.resume();
		// A true flag runs the service terms request, a false one the controller EULA request.
		if (useEula)
		{
			loadServices();
		}
		else
		{
			loadEula();
		}
	}
}
