/*
 * Drives the manual user form by keeping every edit in a NewUserData.Builder seeded from the
 * passed user and pushing snapshots of it to ManualRegisterView. View callbacks update the builder
 * and redraw the view only while it is attached, and resume redraws everything and recomputes
 * buttons, title and editability from the three constructor flags. On a save request a snapshot is
 * validated and either the failing fields are reported or the snapshot goes to saveUser. Non-empty
 * picture changes are also passed to the StringCallback listener, and the builder doubles as saved
 * state through getState and setState.
 */
package com.prilenia.ui8.register.manual;

import android.net.Uri;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util.Validators;
import com.prilenia.ui8.account.access.rules.UserPermissions;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.ArrayList;
import java.util.List;

class ManualRegisterPresenter extends BasePresenter<ManualRegisterView> implements SetupAccountInfoPresenter, StateHolder<NewUserData> {

	private final StringCallback listener;
	/**
	 * The user as first passed in, kept unchanged; onTermsClicked prefers it over the current
	 * edits when it is non-null.
	 */
	private final NewUserData user;
	private final NewUserData.Builder builder;
	private final boolean isManagingUsers;
	private final boolean isExistingUser;
	private final boolean canManage;

	ManualRegisterPresenter(ManualRegisterView view, NewUserData user, StringCallback listener,
	                        boolean isManagingUsers, boolean canManage, boolean isExistingUser) {
		super(view);
		this.user = user;
		this.builder = new NewUserData.Builder(user);
		this.listener = listener;
		this.isManagingUsers = isManagingUsers;
		this.isExistingUser = isExistingUser;
		this.canManage = canManage;
	}

	/**
	 * Needs all three: manage rights, an existing user and the privacy flag from AppStateStore.
	 */
	private boolean canEditControllers() {
		return canManage && isExistingUser && AppStateStore.isPrivacyImplementationEnabled();
	}

	private int getTitleResId() {
		// Not managing gives the setup title; managing an existing user gives edit, and managing a
		// new one gives new user.
		return isManagingUsers ? isExistingUser ? R.string.ui8_m_edit_user : R.string.ui8_m_new_user : R.string.ui8_m_setup;
	}

	private boolean isSetupIncomplete() {
		// True for a new user or when the caller cannot manage, e.g. isExistingUser true and
		// canManage true gives false.
		return !isExistingUser || !canManage;
	}

	/**
	 * Collects every failing field rather than stopping at the first one. User type and
	 * controllers are checked only when managing users, and controllers are required only when a
	 * permission is set and it is not an end user.
	 */
	private void validateUser(NewUserData data) {
		List<FormField> errors = new ArrayList<>();
		if (!Validators.isEmail(data.emailAddress)) {
			errors.add(FormField.EMAIL);
		}

		if (!Validators.isFullName(data.lastName)) {
			errors.add(FormField.LAST_NAME);
		}

		if (!Validators.isFullName(data.firstName)) {
			errors.add(FormField.FIRST_NAME);
		}

		if (isManagingUsers) {
			if (data.permission == null) {
				errors.add(FormField.USER_TYPE);
			} else if (UserPermissions.isNotEndUser(data.permission)) {
				if (CollectionUtils.isNullOrEmpty(data.selectedControllers)) {
					errors.add(FormField.CONTROLLERS_LIST);
				}
			}
		}

		// On any error the view first enters its validating state, then gets the full list through
		// the inherited SelectionListener.
		if (errors.size() > 0) {
			view.showValidating();
			view.onSelectionChanged(errors);
		} else {
			view.saveUser(data);
		}
	}

	private void notifyUserChanged() {
		if (isAttached()) {
			view.showUserData(builder.build());
		}
	}

	@Override
	public void onCancelClicked() {
		List<PhotoAction> photoActions = new ArrayList<>();
		photoActions.add(PhotoAction.CAMERA);
		photoActions.add(PhotoAction.GALLERY);
		// Delete is offered only when the builder already has a non-empty picture URL; camera and
		// gallery are always offered.
		if (!TextUtils.isEmpty(builder.getPictureUrl())) {
			photoActions.add(PhotoAction.DELETE);
		}

		view.showPhotoOptions(photoActions, action -> {
			switch (action) {
				case CAMERA:
					view.openCamera();
					break;
				case GALLERY:
					view.openGallery();
					break;
				case DELETE:
					// Deleting reuses onPhotoSelected with null, which clears the picture URL
					// without calling the listener.
					onPhotoSelected(null);
					break;
			}
		});
	}

	@Override
	public void onNextClicked() {
		view.showCancelConfirmation();
	}

	@Override
	public void onUserTypeClicked() {
		// End users have no controller list to pick, so nothing is shown for them; an unset
		// permission still opens it.
		if (builder.getPermission() == null || UserPermissions.isNotEndUser(builder.getPermission())) {
			view.showControllers(builder.getSelectedControllers());
		}
	}

	@Override
	public void onPhotoClicked() {
		view.showLoading();
	}

	@Override
	public void onPasswordClicked() {
		view.showDeleteConfirmation();
	}

	@Override
	public void onControllersClicked() {
		view.showPermission(builder.getPermission());
	}

	@Override
	public void onManualSetupRequested() {
		// Validates a fresh snapshot, so the builder itself is never altered by validation.
		validateUser(builder.build());
	}

	@Override
	public void onTermsClicked() {
		view.showSaveConfirmation(user == null ? builder.build() : user);
	}

	@Override
	public void resume() {
		super.resume();
		view.showUserData(builder.build());

		// Example: managing a new user whose permission is an end user gives enabled true but
		// nextButton false.
		boolean enabled = isManagingUsers && isSetupIncomplete();
		boolean nextButton = enabled && (builder.getPermission() == null || UserPermissions.isNotEndUser(builder.getPermission()));
		view.setButtonsState(enabled, nextButton);
		view.setManageable(canManage);
		// Delete stays visible unless this is an existing user with a non-null email.
		view.setDeleteVisible(!(builder.getEmailAddress() != null && isExistingUser));
		view.setEditable(canEditControllers());
		view.setTitle(getTitleResId());
	}

	@Override
	public void onUserTypeSelected(Identity.Permission permission) {
		builder.setPermission(permission);
		// Switching to an end user drops any chosen controllers, matching validateUser, which
		// requires them only for other permissions.
		if (!UserPermissions.isNotEndUser(permission)) {
			builder.setSelectedControllers(null);
		}
		notifyUserChanged();
	}

	@Override
	public void onLastNameChanged(String lastName) {
		// The name is stored even when invalid; an error is shown only for a non-null invalid
		// value, and nothing clears it here.
		builder.setLastName(lastName);
		if (lastName != null && !Validators.isFullName(lastName)) {
			view.showFieldError(FormField.LAST_NAME);
		}
	}

	@Override
	public void onEmailChanged(String email) {
		// Email is not checked while typing; it is only validated in validateUser.
		builder.setEmailAddress(email);
	}

	@Override
	public NewUserData getState() {
		return builder.build();
	}

	@Override
	public void onFirstNameChanged(String firstName) {
		builder.setFirstName(firstName);
		if (firstName != null && !Validators.isFullName(firstName)) {
			view.showFieldError(FormField.FIRST_NAME);
		}
	}

	@Override
	public void onPhotoSelected(Uri uri) {
		// The view is redrawn directly here, not through notifyUserChanged, so this redraw is not
		// gated on isAttached.
		builder.setPictureUrl(uri == null ? null : uri.toString());
		String pictureUri = builder.getPictureUrl();
		if (!TextUtils.isEmpty(pictureUri)) {
			listener.call(pictureUri);
		}
		view.showUserData(builder.build());
	}

	@Override
	public void onControllersSelected(ArrayList<String> list) {
		builder.setSelectedControllers(list);
		notifyUserChanged();
	}

	@Override
	public void setState(NewUserData data) {
		// A null state is ignored and the current edits are kept.
		if (data != null) {
			builder.copyFrom(data);
			notifyUserChanged();
		}
	}
}
