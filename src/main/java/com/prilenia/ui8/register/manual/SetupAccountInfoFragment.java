/*
 * Shows the account-information form for registration or user editing and mediates between its
 * views and the presenter. createPresenter builds a ManualRegisterPresenter from NewUserData found
 * in the arguments or the host intent; onCreate wires edits of formState to presenter calls, and
 * onCreateView binds formState and the presenter into the layout. The presenter drives the screen
 * through the ManualRegisterView methods, which fill formState and open pickers and other screens;
 * saveUser finally passes the data to the parent Listener. Codes 1 and 2 serve as both permission
 * and activity request codes for camera and gallery, 3 and 4 for user type and controllers.
 */
package com.prilenia.ui8.register.manual;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.FragmentSetupAccountInfoUi8Binding;
import com.prilenia.util2.ChoiceDialogs;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.permissions.PermissionResources;
import com.prilenia.ui8.account.changepassword.ChangePasswordActivity;
import com.prilenia.ui8.account.users.details.controllers.ControllersListActivity;
import com.prilenia.ui8.account.users.details.type.UserTypesListActivity;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.base.BaseActionDialogFragment;
import com.prilenia.ui8.privacy.rights.RightsActivity;
import com.prilenia.ui8.privacy.settings.PrivacySettingsActivity;
import com.prilenia.ui8.privacy.settings.PrivacyStep;
import com.prilenia.ui8.register.RegisterState;
import com.prilenia.ui8.utils.GlideImageLoader;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SetupAccountInfoFragment extends BaseActionDialogFragment<SetupAccountInfoPresenter, FormField> implements ManualRegisterView {
    /**
     * Requested as one set before both camera and gallery; a photo flow starts only if all of them
     * are granted.
     */
    public static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Null outside the view's lifetime; createActions checks it before reading the inputs.
     */
    private FragmentSetupAccountInfoUi8Binding binding;
    /**
     * Belongs to the fragment rather than the view, so the callbacks bindInputs attaches in
     * onCreate survive view recreation.
     */
    private final ManualRegisterViewModel formState = new ManualRegisterViewModel();
    /**
     * MediaStore entry the camera writes into; kept in saved state because the camera result can
     * arrive after the fragment is recreated, and cleared after every activity result.
     */
    private Uri photoUri;

    /**
     * Implemented by the parent that saveUser locates with FragmentUtils.findParent, such as
     * SetupAccountInfoActivity.
     */
    public interface Listener {
        void onUserDataReady(NewUserData newUserData);
    }

    @SuppressLint({"ResourceType"})
    private void applyNextButtonTitle(RegisterState state) {
        // A missing argument yields -1, and any value of zero or below falls back to ui8_m_next;
        // the resolved text is stored in the state's email field.
        int titleResId = getArguments() != null ? getArguments().getInt("nextButtonTitle", -1) : -1;
        state.email.set(getString(titleResId <= 0 ? R.string.ui8_m_next : titleResId));
    }

    /**
     * newUserData and nextButtonTitle are stored only when given, so a null socialUser lets
     * createPresenter fall back to the host intent and a null title keeps the default label.
     */
    public static SetupAccountInfoFragment newInstance(NewUserData socialUser, boolean isEditUserTypeEnabled, boolean isCurrentUser, Integer nextButtonTitle) {
        SetupAccountInfoFragment fragment = new SetupAccountInfoFragment();
        Bundle args = new Bundle();
        if (socialUser != null) {
            args.putParcelable("newUserData", socialUser);
        }
        args.putBoolean("enableUserTypeEdit", isEditUserTypeEnabled);
        if (nextButtonTitle != null) {
            args.putInt("nextButtonTitle", nextButtonTitle.intValue());
        }
        args.putBoolean("isCurrentUser", isCurrentUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.photoUri = (Uri) savedInstanceState.getParcelable("photoUri");
        }
        if (getArguments() != null) {
            // isEnabled is set to the opposite of the enableUserTypeEdit flag.
            boolean isEnabled = !getArguments().getBoolean("enableUserTypeEdit");
            this.formState.isEnabled.set(isEnabled);
        }
        // Runs once per fragment instance, not per view, so the field callbacks are not attached
        // again when the view is recreated.
        bindInputs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // request codes: 1 camera, 2 gallery, 3 user type, 4 controllers
        if (resultCode == Activity.RESULT_OK) {
            // The camera returns no data; the image is at the uri created before launch.
            if (requestCode == 1) {
                getPresenter().onPhotoSelected(this.photoUri);
            } else if (requestCode == 2) {
                // The gallery reports the picked image as the result's data uri.
                getPresenter().onPhotoSelected(imageReturnedIntent.getData());
            } else if (requestCode == 3) {
                // A missing extra becomes 0 before Identity.Permission.fromValue maps it.
                int selectedItem = imageReturnedIntent.getIntExtra("selectedType", 0);
                getPresenter().onUserTypeSelected(Identity.Permission.fromValue(selectedItem));
            } else if (requestCode == 4) {
                // If the list extra is absent, null is passed on.
                ArrayList<String> controllerNames = imageReturnedIntent.getStringArrayListExtra("RESULT");
                getPresenter().onControllersSelected(controllerNames);
            }
        }
        // Reset after any result, including cancelled ones and other request codes.
        this.photoUri = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (FragmentSetupAccountInfoUi8Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_setup_account_info_ui8, container, false);
        this.binding.setViewModel(this.formState);
        this.binding.setPresenter(getPresenter());
        // The next-button container gets its own state object wrapping the presenter.
        RegisterState state = new RegisterState(getPresenter());
        applyNextButtonTitle(state);
        this.binding.nextButtonContainer.setState(state);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept reachable from the
        // fragment.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match openCamera and openGallery; if any permission is denied nothing opens.
        if (PermissionFlowManager.allGranted(grantResults)) {
            if (requestCode == 1) {
                launchCamera();
            } else if (requestCode == 2) {
                openGallery2();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle output) {
        output.putParcelable("photoUri", this.photoUri);
        super.onSaveInstanceState(output);
    }

    private void launchCamera() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Nothing happens without a context or an app that handles image capture.
        if (getContext() != null && cameraIntent.resolveActivity(getContext().getPackageManager()) != null) {
            this.photoUri = createImageUri();
            // The camera writes the full-size image to this uri instead of returning it in the
            // result.
            cameraIntent.putExtra("output", this.photoUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra("outputX", 512);
            cameraIntent.putExtra("outputY", 512);
            startActivityForResult(cameraIntent, 1);
        }
    }

    private Uri createImageUri() {
        // Title pattern JPEG_yyyyMMdd_HHmmss_; the English locale keeps the date digits ASCII
        // whatever the device language.
        String fileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + "_";
        ContentValues values = new ContentValues();
        values.put("title", fileName);
        values.put("mime_type", "image/jpeg");
        if (getContext() != null) {
            // Creates a new external image entry and returns its uri; null when the fragment has
            // no context.
            return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private void openGallery2() {
        Intent pickPhoto = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.putExtra("android.intent.extra.LOCAL_ONLY", true);
        // The pick starts only if an app resolves the intent; its result arrives under code 2.
        if (pickPhoto.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(pickPhoto, 2);
        }
    }

    @Override
    protected List<ActionItem> createActions() {
        // Pairs each FormField ordinal with its input view; the list is empty before the view
        // exists.
        List<ActionItem> difference = new ArrayList<>();
        if (this.binding != null) {
            difference.add(new ActionItem(FormField.FIRST_NAME.ordinal(), this.binding.firstNameInput));
            difference.add(new ActionItem(FormField.LAST_NAME.ordinal(), this.binding.lastNameInput));
            difference.add(new ActionItem(FormField.EMAIL.ordinal(), this.binding.emailInput));
            difference.add(new ActionItem(FormField.USER_TYPE.ordinal(), this.binding.userTypeInput));
            difference.add(new ActionItem(FormField.CONTROLLERS_LIST.ordinal(), this.binding.controllersInput));
        }
        return difference;
    }

    @Override
    protected SetupAccountInfoPresenter createPresenter() {
        NewUserData userData;
        boolean editUserType;
        boolean editCurrentUser;
        if (getArguments() != null) {
            if (getArguments().containsKey("newUserData")) {
                userData = (NewUserData) getArguments().getParcelable("newUserData");
            } else {
                userData = null;
            }
            editUserType = getArguments().getBoolean("enableUserTypeEdit");
            editCurrentUser = getArguments().getBoolean("isCurrentUser");
        } else {
            userData = null;
            editUserType = false;
            editCurrentUser = false;
        }
        // Taken before the intent fallback, so it is true only when the data came from the
        // arguments; with no newUserData argument but a socialMediaUser extra, the form is
        // prefilled yet isEditingUser is false.
        boolean isEditingUser = userData != null;
        if (userData == null && getActivity().getIntent() != null) {
            userData = (NewUserData) getActivity().getIntent().getParcelableExtra("socialMediaUser");
        }
        return new ManualRegisterPresenter(this, userData, new GlideImageLoader(getContext()), editUserType, editCurrentUser, isEditingUser);
    }

    private void bindInputs() {
        // emailField carries the first name, passwordField the last name and confirmField the
        // email; showUserData and showFieldError use the same mapping.
        bindObservableField(this.formState.emailField, value -> getPresenter().onFirstNameChanged(value));
        bindObservableField(this.formState.passwordField, value -> getPresenter().onLastNameChanged(value));
        bindObservableField(this.formState.confirmField, value -> getPresenter().onEmailChanged(value));
    }

    private void bindObservableField(final ManualFieldViewModel field, final rx.functions.Action1<String> callback) {
        // Fires on every change, including the values showUserData sets, so those are forwarded to
        // the presenter as well.
        field.valueObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the field's current value rather than inspecting sender or propertyId.
                callback.call(field.valueObservable.get());
            }
        });
    }

    @Override
    public void showLoading() {
        // Starts RightsActivity without waiting for a result.
        startActivity(RightsActivity.createIntent(getContext()));
    }

    @Override
    public void showPhotoOptions(List<PhotoAction> actions, final rx.functions.Action1<PhotoAction> callback) {
        // Labels are resolved in list order, so the chosen index maps straight back: for [CAMERA,
        // DELETE], picking index 1 passes DELETE to the callback.
        String[] items = new String[actions.size()];
        int count = actions.size();
        for (int i = 0; i < count; i++) {
            items[i] = getString(actions.get(i).labelResId);
        }
        ChoiceDialogs.createChoiceDialog(R.string.ui7_general_ucase_image, items, index -> callback.call(actions.get(index)), getContext());
    }

    @Override
    public void openCamera() {
        // The permission request code is reused as the activity request code once permissions are
        // granted.
        requestPermissions(PERMISSIONS, 1);
    }

    @Override
    public void openGallery() {
        requestPermissions(PERMISSIONS, 2);
    }

    @Override
    public void setEditable(boolean isEditEnabled) {
        this.formState.isVisible.set(isEditEnabled);
    }

    @Override
    public void showPermission(Identity.Permission permission) {
        // The permission argument is not passed on; the selected type comes back under code 3 as
        // the selectedType extra.
        startActivityForResult(new Intent(getContext(), UserTypesListActivity.class), 3);
    }

    private String permissionLabel(Identity.Permission permission) {
        // Null shows the generic user-type placeholder instead of a permission name.
        return getString(permission == null ? R.string.ui8_m_user_type : PermissionResources.getNameResId(permission));
    }

    private String controllersSummary(ArrayList<String> selectedControllers) {
        // Null or empty shows the access prompt; one gives "1 " plus the singular label, three
        // gives "3 " plus the plural.
        if (selectedControllers == null || selectedControllers.size() == 0) {
            return getString(R.string.ui8_controllers_access);
        }
        String controllersTitle = selectedControllers.size() == 1 ? getString(R.string.ui7_general_ucase_controller) : getString(R.string.ui8_m_controllers);
        return selectedControllers.size() + " " + controllersTitle;
    }

    @Override
    public void showControllers(ArrayList<String> selectedControllers) {
        // The current selection goes to the list screen, whose result returns under code 4.
        startActivityForResult(ControllersListActivity.createIntent(getContext(), selectedControllers), 4);
    }

    @Override
    public void showDeleteConfirmation() {
        // Opens privacy settings at the consent step without waiting for a result.
        startActivity(PrivacySettingsActivity.createIntent(getContext(), getString(R.string.ui8_privacy_and_data_management), new PrivacyStep[]{PrivacyStep.ACCEPT_CONSENT}));
    }

    @Override
    public void saveUser(NewUserData uiModel) {
        // Hands the data to the enclosing Listener, which for SetupAccountInfoActivity starts the
        // credentials screen.
        FragmentUtils.findParent(this, SetupAccountInfoFragment.Listener.class).onUserDataReady(uiModel);
    }

    @Override
    public void showCancelConfirmation() {
        // Same privacy settings screen, here at the EULA step.
        startActivity(PrivacySettingsActivity.createIntent(getContext(), getString(R.string.ui8_privacy_terms_and_conditions), new PrivacyStep[]{PrivacyStep.ACCEPT_EULA}));
    }

    @Override
    public void showUserData(NewUserData uiModel) {
        // Each write also triggers the bindInputs callbacks; pictureUrl, the permission label and
        // the controller summary go to nameObservable, lastNameObservable and firstNameObservable.
        this.formState.confirmField.valueObservable.set(uiModel.emailAddress);
        this.formState.passwordField.valueObservable.set(uiModel.lastName);
        this.formState.emailField.valueObservable.set(uiModel.firstName);
        this.formState.nameObservable.set(uiModel.pictureUrl);
        this.formState.lastNameObservable.set(permissionLabel(uiModel.permission));
        this.formState.firstNameObservable.set(controllersSummary(uiModel.selectedControllers));
    }

    @Override
    public void showSaveConfirmation(NewUserData newUserData) {
        // Opens the change-password screen with the given data.
        startActivity(ChangePasswordActivity.newIntent(getContext(), newUserData));
    }

    @Override
    public void setManageable(boolean isManageable) {
        this.formState.isLoading.set(isManageable);
    }

    @Override
    public void showFieldError(FormField field) {
        // Only the two name fields get an error message; email, user type and controllers are
        // ignored here.
        switch (field) {
            case FIRST_NAME:
                this.formState.emailField.errorObservable.set(getString(R.string.ui7_firstName_cms_OnlyLettersAccepted));
                return;
            case LAST_NAME:
                this.formState.passwordField.errorObservable.set(getString(R.string.ui7_lastName_cms_OnlyLettersAccepted));
                return;
            default:
                return;
        }
    }

    @Override
    public void showValidating() {
        // Hides the keyboard only while a view exists.
        if (getView() != null) {
            DeviceViewHelper.INSTANCE.hideSoftKeyboard(getView());
        }
    }

    @Override
    public void setDeleteVisible(boolean isVisible) {
        this.formState.isSaved.set(isVisible);
    }

    @Override
    public void setButtonsState(boolean isEditing, boolean isDeleteVisible) {
        this.formState.isEditing.set(isEditing);
        this.formState.isError.set(isDeleteVisible);
    }
}
