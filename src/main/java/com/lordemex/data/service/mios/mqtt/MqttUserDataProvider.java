package com.lordemex.data.service.mios.mqtt;

import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Filters given to this provider receive the raw MQTT update message text, not the decoded user
 * data.
 */
public interface MqttUserDataProvider<T extends MqttUserData> extends UserDataProvider<T> {
	Observable<T> getUserDataPanel();
	/**
	 * This method is handy to wait for a userData update to be processed within different values emitted.
	 *
	 * @param forcePredicate Observable will wait for this predicate to return true before emitting the newest userData to the observers
	 */
	Observable<T> getUserData(Func1<? super String, Boolean> forcePredicate);
}
