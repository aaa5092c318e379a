/*
 * Turns hub info into a TimeZone. When the hub reports a location, it asks a TimezoneFetcher about
 * that point and maps the reply with TimezoneMapper; otherwise it emits the device's default zone
 * at once.
 */
package com.prilenia.scenes.remote;

import com.prilenia.ui8.extensions.RxInteropKt;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.domain.places.TimezoneFetcher;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class LocationTimezoneLookup<T, R> implements Function<AtomHubInfo, SingleSource<? extends TimeZone>>
{

	public static final LocationTimezoneLookup INSTANCE = new LocationTimezoneLookup();

	@NotNull
	public final SingleSource<TimeZone> apply(@NotNull final com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo it)
	{
		Intrinsics.checkNotNullParameter(it, "it");

		com.lordemex.data.ezlo.hub.nma.models.pojo.Location location = it.getLocation();
		//	Without a hub location the device time zone is used
		if (location != null)
		{
			// Both strings come from app resources through the injected context; the first is the
			// key handed to the fetcher.
			String string = Injection.provideContext().getString(com.homeautomation.signature.R.string.googlemaps_timezone_key);
			Intrinsics.checkNotNullExpressionValue(string, "Injection.provideContext\u2026.googlemaps_timezone_key)");
			// Latitude and longitude are turned into strings with String.valueOf and inserted into
			// the location_formatter resource.
			String string2 = Injection.provideContext().getString(com.homeautomation.signature.R.string.location_formatter, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
			Intrinsics.checkNotNullExpressionValue(string2, "Injection.provideContext\u2026ion.longitude.toString())");
			TimezoneFetcher timezoneFetcher = new TimezoneFetcher(string, string2);
			// The fetcher's result is converted to an io.reactivex Single before its zone id is
			// mapped to a TimeZone.
			Single<TimeZone> timeZoneSingle = RxInteropKt.toV2Single(timezoneFetcher.execute()).map(TimezoneMapper.INSTANCE);
			return timeZoneSingle;
		}
		// TimeZone.getDefault is read when apply runs, not when the result is consumed.
		final Single<TimeZone> noLocationSingle = Single.just(TimeZone.getDefault());
		return noLocationSingle;

	}
}
