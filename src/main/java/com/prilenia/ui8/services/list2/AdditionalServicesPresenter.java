/*
 * Drives the additional-services screen through a chain of gates: the account email must be
 * validated, then the controller location must be valid, and only then is the services list loaded
 * and delivered. The constructor starts the account check. Its callback starts the location check,
 * whose result either loads services or fetches the home address and sends the user to update the
 * location. Results that arrive while no view is attached are kept in fields and replayed by
 * updateView on resume. The loading flag shown to the view stays true while the services, address
 * or account request is still subscribed.
 */
package com.prilenia.ui8.services.list2;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageView;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ServiceShortDescription;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.useCases.location.GetHomeAddressUseCase;
import com.lordemex.domain.usecase2.GetServicesListAction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class AdditionalServicesPresenter extends BasePresenter<AdditionalServicesView>
		implements AdditionalServicesActions, StateHolder<AdditionalServicesPresenter.SavedData>, MessageView,
		         AccountValidationChecker.AccountCheckListener {
	private final AccountValidationChecker accountChecker;
	private final LocationChecker locationChecker;
	private final Long preselectedServiceId;
	/**
	 * Set by each account check and each email-validation result; while it is true and a view is
	 * attached, updateView reopens email validation instead of loading services.
	 */
	private boolean emailNotValidated;
	private String email;
	private boolean locationNotValid;
	private Subscription servicesSubscription;
	private List<ServiceData> services;
	private Subscription addressSubscription;
	/**
	 * String resource id of the error to show, where 0 means none; refresh and successful
	 * validation results clear it.
	 */
	private int errorResId;
	/**
	 * Address fetched while no view was attached; together with locationNotValid, it is delivered
	 * on the next updateView.
	 */
	private AppAddress pendingAddress;

	AdditionalServicesPresenter(AdditionalServicesView view, Long preselectedServiceId) {
		super(view);
		this.preselectedServiceId = preselectedServiceId;
		accountChecker = new AccountValidationChecker(this, this);
		// The account check starts from the constructor, so the first gate runs without waiting
		// for resume.
		accountChecker.check();
		locationChecker = new LocationChecker((hasLocation) -> onLocationCheckResult(hasLocation), this);
	}

	private void deliverServices() {
		if (services != null && isAttached()) {
			view.showServices(services);
		}
	}

	private void updateView() {
		// Priority order: a stored error message comes first, then an unvalidated email, then a
		// pending location update, and a services load only when none of these applies.
		refreshLoading();
		if (errorResId != 0 && isAttached()) {
			view.showMessage(errorResId);
		} else if (emailNotValidated && isAttached()) {
			view.openValidateEmail(email);
		} else if (locationNotValid) {
			deliverAddress(pendingAddress);
		} else {
			loadServices();
		}
	}

	private static List<ServiceData> toServiceDataList(Iterable<Service> services, Long preselectedServiceId) {
		// isPreselected is null when no preselected id was given; otherwise it reports whether the
		// ids match.
		return Observable.from(services).map(DetailsService::new).map(service -> toServiceData(service,
				preselectedServiceId == null ? null : service.serviceId == preselectedServiceId)).toList().toBlocking()
				.singleOrDefault(new ArrayList<>());
	}

	private static ServiceData toServiceData(DetailsService service, Boolean isPreselected) {
		ServiceShortDescription description = service.shortDescription;
		// Services without a short description use the one-argument ServiceData constructor, which
		// carries no preselection flag.
		if (description == null) {
			return new ServiceData(service);
		} else {
			return new ServiceData(service, description, isPreselected);
		}
	}

	private void loadServices() {
		// The key refresh runs on every call, even when the load below is skipped.
		StripeEphemeralKeyProvider.refreshKey();
		boolean subscribed = RxJavaUtils.isSubscribed(servicesSubscription);
		// Skipped while a load is already running or until the location has been checked and found
		// valid; take(1) ends the stream after the first list.
		if (!subscribed && locationChecker.hasValidLocation()) {
			addLegacySubscription(servicesSubscription =
					execute(new GetServicesListAction()).map(services -> toServiceDataList(
							services, preselectedServiceId)).take(1).subscribe(services -> {
						this.services = services;
						deliverServices();
						// Releasing the subscription after delivery makes isSubscribed false, so
						// the loading flag can clear.
						unsubscribeServices();
					}, (ex) -> {
						// On failure the error is only printed, and services keeps its previous
						// value.
						unsubscribeServices();
						ex.printStackTrace();
					}));
			refreshLoading();
		}
	}

	private void unsubscribeServices() {
		RxJavaUtils.unSubscribe(servicesSubscription);
		refreshLoading();
	}

	private void onLocationCheckResult(boolean hasLocation) {
		if (hasLocation) {
			loadServices();
		} else if (RxJavaUtils.isUnSubscribed(addressSubscription)) {
			// Errors from the address lookup become a null value instead of ending the stream.
			addLegacySubscription(addressSubscription = execute(new GetHomeAddressUseCase()).onErrorReturn(ex -> null)
					.map(accountAddress -> new AppAddress.Builder(accountAddress).build()).subscribe(address -> {
						addressSubscription.unsubscribe();
						addressSubscription = null;
						deliverAddress(address);
					}));
		}
	}

	private void deliverAddress(AppAddress address) {
		// With no view attached, the address is held, and locationNotValid makes the next
		// updateView deliver it.
		if (isAttached()) {
			locationNotValid = false;
			view.openUpdateLocation(address);
		} else {
			locationNotValid = true;
			pendingAddress = address;
		}
	}

	private void refreshLoading() {
		setLoadingState(false);
	}

	private void setLoadingState(boolean loading) {
		if (isAttached()) {
			// Loading shows when it is requested directly or while any of the three requests runs;
			// for example, refresh() passes true after updateView, so the spinner shows even if
			// nothing was started.
			view.setLoading(loading || RxJavaUtils.isSubscribed(servicesSubscription) ||
					RxJavaUtils.isSubscribed(addressSubscription) || accountChecker.isChecking());
		}
	}

	@Override public void resume() {
		super.resume();
		updateView();
	}

	@Override public void clearData() {
		super.clearData();
		locationChecker.cancel();
	}

	@Override public void onRefresh() {
		// The view model's RefreshListener hook opens the support screen, which is separate from
		// the refresh() used by pull-to-refresh.
		view.openSupportScreen();
	}

	@Override public SavedData getState() {
		// Only the loaded service list is kept across state saves.
		return new SavedData(services);
	}

	@Override public void refresh() {
		errorResId = 0;
		updateView();
		setLoadingState(true);
	}

	@Override public void onAccountChecked(boolean validated, String email) {
		// An unvalidated account keeps its email so that updateView can reopen validation with it
		// later.
		emailNotValidated = !validated;
		if (validated) {
			locationChecker.loadLocation();
		} else {
			this.email = email;
			if (isAttached()) {
				view.openValidateEmail(email);
			}
		}
	}

	@Override public void onEmailValidationResult(boolean success) {
		emailNotValidated = !success;
		if (success) {
			// A successful validation reruns the account check, which then leads on to the
			// location check.
			accountChecker.check();
			errorResId = 0;
		} else {
			errorResId = R.string.ui8_acces_services_validate_email;
			if (isAttached()) {
				view.showMessage(errorResId);
			}
		}
	}

	@Override public void onReceived(DetailsService service) {
		view.openServiceDetails(service);
	}

	@Override public void onLocationValidationResult(boolean success) {
		locationNotValid = !success;
		if (success) {
			// Reloading the location lets its listener callback load services if the location is
			// now valid.
			locationChecker.loadLocation();
			errorResId = 0;
		} else {
			errorResId = R.string.ui8_access_services_validate_location;
			if (isAttached()) {
				view.showMessage(errorResId);
			}
		}
	}

	@Override public void setState(SavedData state) {
		if (state != null) {
			services = state.services;
			// Restored services are shown at once if a view is attached.
			deliverServices();
		}
	}

	/**
	 * Parcelable wrapper for the service list; writeToParcel and the Parcel constructor must write
	 * and read the same typed list.
	 */
	static class SavedData implements Parcelable {
		private final List<ServiceData> services;

		SavedData(List<ServiceData> services) {
			this.services = services;
		}

		@Override public int describeContents() {return 0;}

		@Override public void writeToParcel(Parcel dest, int flags) {
			dest.writeTypedList(this.services);
		}

		SavedData(Parcel in) {
			this.services = in.createTypedArrayList(ServiceData.CREATOR);
		}

		public static final Creator<SavedData> CREATOR = new Creator<SavedData>() {
			@Override public SavedData createFromParcel(Parcel source) {return new SavedData(source);}

			@Override public SavedData[] newArray(int size) {return new SavedData[size];}
		};
	}
}
