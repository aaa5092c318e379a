/*
 * Declares what a controller list screen can ask of its presenter: syncing, refreshing, deleting,
 * disconnecting, connecting to a hub and reacting to the view being shown, plus a string filter.
 */
package com.prilenia.ui8.controllers.select;

import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.configuration.Controller;

public interface ControllerListPresenter extends Presenter, ControllerItemViewModel.StringFilter {

	void syncControllers();

	void refresh();

	void deleteController(String pkDevice);

	void disconnect();

	void connectToHub(ControllerItemData data, Controller.Simple able, Boolean needToShowDialog);

	void onViewShown();
}
