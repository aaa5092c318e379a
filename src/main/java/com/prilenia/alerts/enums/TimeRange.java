/*
 * Names four selectable time ranges (today, yesterday, this week, custom), each with a title
 * string resource and a code from 0 to 3.
 */
package com.prilenia.alerts.enums;

import com.homeautomation.signature.R;

public enum TimeRange {
	RANGE_TODAY(R.string.ui7_today, 0),
	RANGE_YESTERDAY(R.string.ui7_yesterday, 1),
	RANGE_WEEK(R.string.ui7_thisWeek, 2),
	RANGE_CUSTOM(R.string.ui7_customInterval, 3);

	private final int titleResId;
	private final int code;

	TimeRange(int titleResId, int code) {
		this.titleResId = titleResId;
		this.code = code;
	}

	/**
	 * Returns the constant with the given code, or null for any code other than 0 to 3.
	 */
	public static TimeRange fromCode(int code) {
		for (TimeRange timeRange : TimeRange.values()) {
			if (timeRange.getCode() == code) {
				return timeRange;
			}
		}
		return null;
	}

	public int getCode() {
		return code;
	}

	public int getTitleResId() {
		return titleResId;
	}
}
