/*
 * Reads the notification step's configuration and default switch states from boolean resources of
 * the given context. Each call queries the resources again, and createDefaultNotifications builds
 * a new UserNotifications on every call.
 */
package com.prilenia.ui8.register.account.notifications;

import android.content.Context;
import android.content.res.Resources;

import com.homeautomation.signature.R;

public class ResourceNotificationsSettings implements NotificationSettings {
	private final Context context;

	public ResourceNotificationsSettings(Context context) {
		this.context = context;
	}

	@Override
	public boolean isSmsVisibleByDefault() {
		return context.getResources().getBoolean(R.bool.sms_switch_visible_default);
	}

	@Override
	public boolean isScreenVisible() {
		return context.getResources().getBoolean(R.bool.register_notifications_screen_visible);
	}

	@Override
	public boolean isSmsButtonEnabled() {
		return context.getResources().getBoolean(R.bool.sms_button_enabled);
	}

	@Override
	public boolean isPhoneValidationMandatory() {
		return context.getResources().getBoolean(R.bool.phone_validation_mandatory);
	}

	@Override
	public UserNotifications createDefaultNotifications() {
		UserNotifications notifications = new UserNotifications();
		Resources resources = context.getResources();
		// The phone switch default comes from the sms_enabled_default resource.
		notifications.setPhoneEnabled(resources.getBoolean(R.bool.sms_enabled_default));
		notifications.setEmailEnabled(resources.getBoolean(R.bool.email_enabled_default));
		notifications.setPushEnabled(resources.getBoolean(R.bool.push_enabled_default));
		return notifications;
	}
}
