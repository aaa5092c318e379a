/*
 * Combines the account's mailing address with the coordinates of the user's home-marked geofence
 * tag into one AccountAddress. Both sources come from other use cases wrapped by
 * AccountErrors.logAndSuppressErrors. One is reduced to a Mailing and the other to a GeoTag, and
 * zip pairs them so each emitted address takes one value from each stream. The result is delivered
 * on the schedulers from RxUtils.applySchedulers.
 */
package com.lordemex.domain.useCases.location;

import com.lordemex.data.service.mios.models.account.Mailing;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.geofence.usecase.GetUserGeofencesUseCase;
import com.lordemex.domain.util.ConversionUtils;
import com.lordemex.domain.util.AccountErrors;

import rx.Observable;

public class GetHomeAddressUseCase implements UseCase<AccountAddress> {


	/**
	 * Either argument may be null. A null mailing leaves every text field null, and a null geoTag
	 * leaves both coordinates at 0.0.
	 */
	private static AccountAddress buildAddress(Mailing mailing, GeoTag geoTag) {
		AccountAddress.Builder builder = new AccountAddress.Builder();
		if (mailing != null) {
			builder.setCity(mailing.city);
			builder.setCountry(mailing.country);
			builder.setAddress1(mailing.address1);
			builder.setPostalCode(mailing.postalCode);
			builder.setState(mailing.state);
		}
		if (geoTag != null) {
			builder.setLatitude(geoTag.latitude);
			builder.setLongitude(geoTag.longitude);
		}
		return builder.build();
	}

	// First geo tag of all user geofences that is marked as home, or null
	private static GeoTag findHomeTag(Iterable<UserGeofence> userGeofences) {
		if (userGeofences == null) {
			return null;
		}
		// Flattens the tags of every geofence in iteration order and blocks the calling thread
		// until it finds the first tag whose isHome passes ConversionUtils.isOne, or returns null
		// when none match.
		return Observable.from(userGeofences).flatMap(userGeofence -> Observable.from(userGeofence.geoTags))
		                 .filter(geoTag -> ConversionUtils.isOne(geoTag.isHome))
		                 .toBlocking().firstOrDefault(null);
	}

	@Override
	public Observable<AccountAddress> execute() {
		// Null account data maps to a null Mailing, which buildAddress tolerates.
		Observable<Mailing> mailing = AccountErrors.logAndSuppressErrors(new GetAccountDataUseCase())
				.map(data -> data != null ? data.mailing : null);
		Observable<GeoTag> geoTag = AccountErrors.logAndSuppressErrors(new GetUserGeofencesUseCase())
				.map(userGeofences -> {
					GeoTag homeGeofence = findHomeTag(userGeofences);
					return homeGeofence != null ? homeGeofence : null;
				});

		// zip waits for a value from both streams and emits only as many addresses as the shorter
		// stream provides.
		return Observable.zip(mailing, geoTag, GetHomeAddressUseCase::buildAddress).compose(RxUtils.applySchedulers());
	}
}
