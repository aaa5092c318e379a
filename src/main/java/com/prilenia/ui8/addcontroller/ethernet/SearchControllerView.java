/*
 * View contract for the controller search screen: three display states, plus a callback for when a
 * controller is chosen.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import java.util.List;

public interface SearchControllerView extends BaseView {
	void showCableOption();

	void showSearching();

	void showControllers(List<ControllerWifi> controllersWifi);

	void onControllerSelected(ControllerWifi controllerWifi);
}
