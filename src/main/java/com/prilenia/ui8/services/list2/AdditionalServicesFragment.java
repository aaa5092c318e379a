/*
 * Shows up to two additional services in a data-bound list and forwards user and lifecycle events
 * to an AdditionalServicesPresenter. The presenter is built from an optional preselected service
 * id taken from the fragment arguments. It drives this fragment through AdditionalServicesView,
 * asking it to show services, messages or a loading flag, or to open the email-validation,
 * location-update, details and support screens. The two validation screens are started for a
 * result, and onActivityResult routes their outcomes back to the presenter by request code. List
 * updates run through a subscription that is cancelled before each new update and when the view is
 * destroyed.
 */
package com.prilenia.ui8.services.list2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.ObservableUtils;
import com.prilenia.databinding.ServicesListBinding;
import com.prilenia.ui8.register.account.location.updateLocation.UpdateLocationActivity;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.register.account.validate.email.ValidateEmailActivity;
import com.prilenia.ui8.services.details.AdditionalServiceDetailsActivity;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.common.SupportScreenHelper;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class AdditionalServicesFragment extends BasePresenterFragment<AdditionalServicesActions>
		implements AdditionalServicesView
{
	////////////
	//  STATIC
	////////////

	public static AdditionalServicesFragment newInstance()
	{
		return newInstanceWithPreselectedService(null);
	}

	/**
	 * A null id leaves the fragment without arguments; otherwise the id is stored under
	 * PRESELECTED_SERVICE_ID_ARG for createPresenter to read back.
	 */
	public static AdditionalServicesFragment newInstanceWithPreselectedService(Long preselectedServiceId)
	{
		AdditionalServicesFragment fragment = new AdditionalServicesFragment();
		if (preselectedServiceId != null)
		{
			Bundle args = new Bundle();
			args.putLong(PRESELECTED_SERVICE_ID_ARG, preselectedServiceId);
			fragment.setArguments(args);
		}
		return fragment;
	}

	//////////////
	//  CONSTANTS
	//////////////

	private static final int VALIDATE_EMAIL_REQUEST_CODE = 1;
	/**
	 * Differs from VALIDATE_EMAIL_REQUEST_CODE so that onActivityResult can tell the two returning
	 * screens apart.
	 */
	private static final int VALIDATE_LOCATION_REQUEST_CODE = 2;
	/**
	 * Read and written by newInstanceWithPreselectedService and createPresenter;
	 * SelectMandatoryServiceActivity uses the same text as its intent extra key.
	 */
	private static final String PRESELECTED_SERVICE_ID_ARG = "PRESELECTED_SERVICE_ID_ARG";

	////////////
	//  FIELDS
	////////////

	private AdditionalServicesViewModel viewModel;
	/**
	 * The running update of viewModel.items, kept so it can be cancelled before the next update or
	 * when the view goes away.
	 */
	private Subscription servicesSubscription;

	////////////////////////////////////////////////////
	//  LIFE CYCLE
	////////////////////////////////////////////////////

	/////////////////////////////////
	//  Fragment callbacks
	/////////////////////////////////

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.ui7_services);
		// The presenter is passed to the view model as its RefreshListener.
		viewModel = new AdditionalServicesViewModel(getPresenter());
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ServicesListBinding binding = DataBindingUtil
				.inflate(inflater, R.layout.additional_services_list_fragment_ui8, container, false);
		binding.setViewModel(viewModel);
		// Pull-to-refresh calls the presenter's refresh(), which clears any stored error and
		// re-runs the presenter's gate checks.
		binding.refreshLayout.setOnRefreshListener(() -> getPresenter().refresh());
		return binding.getRoot();
	}

	@Override public void onDestroyView()
	{
		super.onDestroyView();
		// Stops a list update still in progress once the view it fills is gone.
		cancelSubscription();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK, including a cancelled screen, counts as a failure.
		boolean success = resultCode == Activity.RESULT_OK;
		if (requestCode == VALIDATE_EMAIL_REQUEST_CODE)
		{
			getPresenter().onEmailValidationResult(success);
		}
		else if (requestCode == VALIDATE_LOCATION_REQUEST_CODE)
		{
			getPresenter().onLocationValidationResult(success);
		}
	}

	///////////////////////////////////
	//  AdditionalServicesView
	///////////////////////////////////

	@Override public void openSupportScreen()
	{
		// Does nothing while the fragment has no context.
		Context context = getContext();
		if (context != null)
		{
			SupportScreenHelper.open(
					context, SupportScreenHelper.getSupportAddress(context), SupportScreenHelper.getSupportSubject(context));
		}
	}

	@Override public void openUpdateLocation(AppAddress address)
	{
		Context context = getContext();
		// Loading is cleared before leaving for the other screen, even when no context is
		// available and nothing is opened.
		setLoading(false);
		if (context != null)
		{
			startActivityForResult(UpdateLocationActivity.createIntent(context, address), VALIDATE_LOCATION_REQUEST_CODE);
		}
	}

	@Override public void openValidateEmail(String email)
	{
		Context context = getContext();
		// As with the location screen, loading is cleared first, whether or not the validation
		// screen can be opened.
		setLoading(false);
		if (context != null)
		{
			startActivityForResult(ValidateEmailActivity.createIntent(context), VALIDATE_EMAIL_REQUEST_CODE);
		}
	}

	/////////////////////////////////
	//  BasePresenterFragment overrides
	/////////////////////////////////

	@Override protected AdditionalServicesActions createPresenter()
	{
		Long preselectedServiceId = null;
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// A stored id of -1 reads back as no preselection; the -1 default also covers
			// arguments that lack the key.
			preselectedServiceId = getArguments().getLong(PRESELECTED_SERVICE_ID_ARG, -1);
			preselectedServiceId = preselectedServiceId == -1 ? null : preselectedServiceId;
		}
		return new AdditionalServicesPresenter(this, preselectedServiceId);
	}

	////////////////////////////////
	//  PUBLIC/PACKAGE PROTECTED
	////////////////////////////////

	@Override public void openServiceDetails(DetailsService service)
	{
		startActivity(AdditionalServiceDetailsActivity.createIntent(getContext(), service, null));
	}

	@Override public void showServices(List<ServiceData> serviceDataList)
	{
		// The previous list update is cancelled before a new one starts.
		cancelSubscription();
		// Each ServiceData is mapped to a list item synchronously through toBlocking. The
		// presenter, the context and the isVeraProtect resource flag are passed to the mapper.
		List<ServiceListItem> items = Observable.from(serviceDataList)
				.map(data -> ServiceDetailsMapper
						.toListItem(data, getPresenter(), getContext(), getResources().getBoolean(R.bool.isVeraProtect)))
				.toList().toBlocking().single();
		// at most two services are shown
		if (items.size() > 2)
		{
			servicesSubscription = ObservableUtils.refreshItems(viewModel.items, items.subList(0, 2), this);
		}
		else
		{
			servicesSubscription = ObservableUtils.refreshItems(viewModel.items, items, this);
		}
	}

	@Override public void showMessage(int stringResId)
	{
		// The text reaches the screen through the view model's bound message field.
		viewModel.message.set(getString(stringResId));
	}

	@Override public void setLoading(boolean loading)
	{
		viewModel.loading.set(loading);
	}

	//////////////////////////////
	// HELPER METHODS
	//////////////////////////////

	private void cancelSubscription()
	{
		// Null until showServices first runs.
		if (servicesSubscription != null)
		{
			servicesSubscription.unsubscribe();
		}
	}
}
