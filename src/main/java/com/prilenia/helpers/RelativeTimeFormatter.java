/*
 * Turns a timestamp into a localized "time ago" string. The single shared instance is created on
 * the first getInstance call. Every getInstance call reloads the six format strings from the given
 * context's resources, so the last context passed decides the wording. formatElapsed picks the
 * largest unit that fits and fills that unit's format with a rounded count.
 */
package com.prilenia.helpers;

import android.content.Context;
import android.text.format.DateUtils;

import com.homeautomation.signature.R;

import java.text.DateFormatSymbols;

public class RelativeTimeFormatter extends DateUtils {
	
	/**
	 * Shared by all callers and created lazily in getInstance.
	 */
	static RelativeTimeFormatter instance;
	
	private String secondsAgoFormat;
	private String minutesAgoFormat;
	private String hoursAgoFormat;
	private String daysAgoFormat;
	private String monthsAgoFormat;
	private String yearsAgoFormat;
	
	static {
		new DateFormatSymbols().getWeekdays();
	}

	public static RelativeTimeFormatter getInstance(Context ctx) {
		if (instance == null) {
			instance = new RelativeTimeFormatter();
		}
		// Swaps the resource placeholder for %s so String.format can insert the count.
		instance.secondsAgoFormat = ctx.getResources().getString(R.string.ui7_x_seconds_ago).replace("_TIME_PLACEHOLDER_", "%s");
		instance.minutesAgoFormat = ctx.getResources().getString(R.string.ui7_x_minutes_ago).replace("_TIME_PLACEHOLDER_", "%s");
		instance.hoursAgoFormat = ctx.getResources().getString(R.string.ui7_x_hours_ago).replace("_TIME_PLACEHOLDER_", "%s");
		instance.daysAgoFormat = ctx.getResources().getString(R.string.ui7_approximately_x_days_ago).replace("_TIME_PLACEHOLDER_", "%s");
		instance.monthsAgoFormat = ctx.getResources().getString(R.string.ui7_approximately_x_months_ago).replace("_TIME_PLACEHOLDER_", "%s");
		instance.yearsAgoFormat = ctx.getResources().getString(R.string.ui7_approximately_x_years_ago).replace("_TIME_PLACEHOLDER_", "%s");
		return instance;
	}

	/*
	 * Formats the time elapsed since the given timestamp with the largest fitting unit
	 * (seconds, minutes, hours, days, 30-day months or 365-day years).
	 */
    public String formatElapsed(long tstamp) {
        long now = System.currentTimeMillis();
        // The long division truncates to whole seconds before the result becomes a float, so 1999
        // ms counts as 1 second.
        float elapsedSeconds = (now - tstamp) / 1000;
        	if (elapsedSeconds < 60) {
        		// A timestamp in the future gives a negative gap, which is shown as 0 seconds.
        		if (elapsedSeconds < 0) { elapsedSeconds = 0; }
        		return String.format(secondsAgoFormat, String.valueOf((int)elapsedSeconds));
        	} else if (elapsedSeconds < 60 * 60) {
        		// Rounds to the nearest unit: 90 seconds is 1.5 minutes and shows as 2.
        		int minutes = Math.round(elapsedSeconds/60);
        		if (minutes < 0) { minutes = 0; }
        		return String.format(minutesAgoFormat, String.valueOf(minutes));
        	} else if (elapsedSeconds < 60 * 60 * 24) {
        		// 5400 seconds is 1.5 hours, which rounds to 2 hours.
        		int hours = Math.round(elapsedSeconds/(60*60));
        		if (hours < 0) { hours = 0; }
        		return String.format(hoursAgoFormat, String.valueOf(hours));
        	} else if (elapsedSeconds < 60 * 60 * 24 * 30) {
        		// Up to the 30-day limit, so 29.6 days rounds to 30 and is still reported in days.
        		int days = Math.round(elapsedSeconds/(60*60*24));
        		if (days < 0) { days = 0; }
        		return String.format(daysAgoFormat, String.valueOf(days));
        	} else if (elapsedSeconds < 60 * 60 * 24 * 365) {
        		// Months are counted as 30 days and years as 365 days.
        		int months = Math.round(elapsedSeconds/(60*60*24*30));
        		if (months < 0) { months = 0; }
        		return String.format(monthsAgoFormat, String.valueOf(months));
        	} else {
        		int years = Math.round(elapsedSeconds/(60*60*24*365));
        		if (years < 0) { years = 0; }
        		return String.format(yearsAgoFormat, String.valueOf(years));
        	}
    }
}
