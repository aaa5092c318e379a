/*
 * Converts a TimezoneDetails reply into a java.util.TimeZone using its timeZoneId field.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.service.google.TimezoneDetails;

import io.reactivex.functions.Function;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class TimezoneMapper<T, R> implements Function<TimezoneDetails, TimeZone>
{

	public static final TimezoneMapper INSTANCE = new TimezoneMapper();

	@NotNull
	public final TimeZone apply(@NotNull final TimezoneDetails timezoneDetails)
	{
		Intrinsics.checkNotNullParameter(timezoneDetails, "timezoneDetails");
		// TimeZone.getTimeZone returns GMT for an id it does not recognise, so a bad id yields GMT
		// rather than an error.
		return TimeZone.getTimeZone(timezoneDetails.timeZoneId);
	}

}
