/*
 * Declares the calls a presenter makes to drive the controller list screen. They show the
 * controllers, tutorial videos and an empty state, and switch the refresh, progress and help
 * indicators. They also report errors, the controller id, setup completion and unit update
 * results.
 */
package com.prilenia.ui8.controllers.select;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.Collection;
import java.util.List;

public interface ControllerListView extends BaseView {

	void showVideoTutorials(List<VideoUrlResponse> list);

	void showControllers(Collection<ControllerItemData> controllerItems);

	void setRefreshing(boolean refreshing);

	void showEmptyState();

	void showUnitUpdateError(Long value);

	void showControllerId(int id);

	void showUnitSetupComplete();

	void showError(String message);

	void showUnitUpdateSuccess(Long value);

	void showUnitChangeDialog(ControllerItemData data, Controller.Simple simpleController);

	void setProgressVisible(boolean isVisible);

	void setHelpVisible(boolean isVisible);
}
