package com.lordemex.domain.useCases.location;

import com.lordemex.data.service.mios.models.account.Mailing;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.geofence.usecase.GetUserGeofencesUseCase;
import com.lordemex.domain.util.ConversionUtils;
import com.lordemex.domain.util.UseCaseUtils;

import n.e_2;

public class GetHomeAddressUseCase implements UseCase<AccountAddress> {


	/**
	 * Either source may be null and an address is still built. A null mailing leaves all address
	 * strings null. A null tag leaves both coordinates at 0.0.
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
		// A null geofence list yields no home tag instead of throwing.
		if (userGeofences == null) {
			return null;
		}
		return e_2.N(userGeofences).H(userGeofence -> e_2.N(userGeofence.geoTags))
		                 .C(geoTag -> ConversionUtils.isOne(geoTag.isHome))
		                 .N0().c(null);
	}

	/**
	 * Mailing data and the home geofence tag come from two separate use cases and are merged by
	 * buildAddress. Null account data maps to a null mailing.
	 */
	@Override
	public e_2<AccountAddress> execute() {
		e_2<Mailing> mailing = UseCaseUtils.logAndSuppressErrors(new GetAccountDataUseCase())
				.X(data -> data != null ? data.mailing : null);
		e_2<GeoTag> geoTag = UseCaseUtils.logAndSuppressErrors(new GetUserGeofencesUseCase())
				.X(userGeofences -> {
					GeoTag homeGeofence = findHomeTag(userGeofences);
					return homeGeofence != null ? homeGeofence : null;
				});

		return e_2.Z0(mailing, geoTag, GetHomeAddressUseCase::buildAddress).f(RxUtils.applySchedulers());
	}
}
