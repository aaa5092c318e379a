/*
 * Lists what ManualRegisterPresenter asks of its screen: drawing user snapshots, opening dialogs,
 * camera and gallery, and toggling buttons and flags. Validation errors arrive through the
 * inherited SelectionListener<FormField>.onSelectionChanged.
 */
package com.prilenia.ui8.register.manual;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.base.SelectionListener;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.ArrayList;
import java.util.List;

public interface ManualRegisterView extends BaseView, SelectionListener<FormField> {

	void saveUser(NewUserData data);

	void showUserData(NewUserData newUserData);

	void showCancelConfirmation();

	void showSaveConfirmation(NewUserData newUserData);

	void showDeleteConfirmation();

	void setDeleteVisible(boolean visible);

	void openCamera();

	void setEditable(boolean editable);

	void openGallery();

	/**
	 * The chosen action is sent back through the listener, which the presenter maps to camera,
	 * gallery or photo removal.
	 */
	void showPhotoOptions(List<PhotoAction> photoActions, rx.functions.Action1<PhotoAction> listener);

	void showPermission(Identity.Permission permission);

	void showControllers(ArrayList<String> arrayList);

	/**
	 * The presenter passes the general enabled state first and the next button state second.
	 */
	void setButtonsState(boolean previousState, boolean nextState);

	void setManageable(boolean canManage);

	void showFieldError(FormField form);

	void showLoading();

	void showValidating();

}
