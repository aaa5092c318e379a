/*
 * Holds the values the notifications step displays, as one object built once and then only read.
 * Every field is public and final and is set once by the constructor, so a change to the screen
 * means building a new instance rather than editing this one. Nothing is derived or checked here.
 */
package com.prilenia.ui8.register.account.notifications;

/**
 * What the notifications step shows: the switches, the phone number and its country prefix.
 */
public class NotificationsViewState {
	public final boolean pushEnabled;
	public final boolean emailEnabled;
	public final boolean smsVisible;
	public final boolean phoneEnabled;
	public final boolean smsButtonEnabled;
	public final boolean phoneValidationMandatory;
	public final String phone;
	public final String countryPrefix;

	/**
	 * Arguments are stored exactly as given, with no null checks, so phone and countryPrefix are
	 * null whenever the caller passes null.
	 */
	public NotificationsViewState(boolean pushEnabled, boolean emailEnabled, boolean smsVisible, boolean phoneEnabled,
								  boolean smsButtonEnabled, boolean phoneValidationMandatory, String phone,
								  String countryPrefix) {
		this.pushEnabled = pushEnabled;
		this.emailEnabled = emailEnabled;
		this.smsVisible = smsVisible;
		this.phoneEnabled = phoneEnabled;
		this.smsButtonEnabled = smsButtonEnabled;
		this.phoneValidationMandatory = phoneValidationMandatory;
		this.phone = phone;
		this.countryPrefix = countryPrefix;
	}
}
