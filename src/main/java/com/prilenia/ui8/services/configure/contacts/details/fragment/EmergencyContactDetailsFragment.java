/*
 * Dialog fragment that shows an emergency contact form and relays edits and submit clicks to its
 * presenter. It renders the results the presenter sends back. Field view models feed an observable
 * callback that pushes each edit to the presenter's builder. Submit runs presenter validation,
 * which ends either in an error shown on a single field or in a save delegated to the parent
 * component. The presenter is registered with the parent's save-listener registry between attach
 * and detach, so saving progress can toggle the form's edit mode.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import static com.prilenia.ui8.services.configure.contacts.details.fragment.ContactField.FIRST_NAME;
import static com.prilenia.ui8.services.configure.contacts.details.fragment.ContactField.LAST_NAME;
import static com.prilenia.ui8.services.configure.contacts.details.fragment.ContactField.PASSCODE;
import static com.prilenia.ui8.services.configure.contacts.details.fragment.ContactField.PHONE;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.databinding.FragmentEmergencyContactDetailsUi8Binding;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.base.BaseActionDialogFragment;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.contacts.details.EmergencyContactDetailsContract;
import com.prilenia.util.FragmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmergencyContactDetailsFragment extends BaseActionDialogFragment<EmergencyContactPresenterContract, ContactValidationError> implements EmergencyContactDetailsView {

    private FragmentEmergencyContactDetailsUi8Binding binding;
    /**
     * The lambda runs only when the submit button fires, so getPresenter is not called while the
     * fragment is being constructed.
     */
    private final EmergencyContactFormModel viewModel = new EmergencyContactFormModel(() -> getPresenter().onManualSetupRequested());

    /**
     * Filled in the constructor and kept for the fragment's lifetime, unlike fieldLayouts, which
     * is refilled from each new binding.
     */
    private final Map<ContactField, ManualFieldViewModel> fieldModels = new HashMap<>();
    private final Map<ContactField, TextInputLayoutWithError> fieldLayouts = new HashMap<>();
    /**
     * Guards against adding a second set of value callbacks when onCreateView runs again for the
     * same fragment. Without it, every edit would reach onFieldChanged once per recreation.
     */
    private boolean fieldListenersBound;

    private EmergencyContactDetailsContract contactsComponent;

    public EmergencyContactDetailsFragment() {
        // Field initializers run before this body, so viewModel's field models already exist when
        // they are mapped.
        initFieldModels();
    }

    /**
     * A null contact or passcode list is left out of the bundle, so createPresenter reads null for
     * it and the presenter starts with an empty form.
     */
    public static EmergencyContactDetailsFragment newInstance(EmergencyContactData contact, boolean showDescription, ArrayList<String> existingPasscodes) {
        Bundle bundle = new Bundle();
        if (contact != null) {
            bundle.putParcelable("Contact",contact);
        }
        if(existingPasscodes !=null){
            bundle.putStringArrayList("EXISTING_PASSCODES",existingPasscodes);
        }
        bundle.putBoolean("SHOW_DESCRIPTION",showDescription);
        EmergencyContactDetailsFragment fragment = new  EmergencyContactDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void syncLayoutHeight(FragmentEmergencyContactDetailsUi8Binding binding) {
        // Waits for the passcode edit text to be measured. It then gives the help button the same
        // height and top margin and matches its vertical padding. It returns false to skip that
        // frame so the new size is used. While the height is still 0 it returns true and keeps
        // listening.
        binding.passcodeHelpButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                EditText editText = binding.passcodeLayout.getEditText();
                if (editText != null) {
                    int editTextHeight = editText.getMeasuredHeight();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((View)editText.getParent()).getLayoutParams();
                    if (editTextHeight > 0) {
                        // Removed before resizing so the adjustment happens once rather than on
                        // every later draw.
                        binding.passcodeHelpButton.getViewTreeObserver().removeOnPreDrawListener(this);
                        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)binding.passcodeHelpButton.getLayoutParams();
                        frameParams.height = editTextHeight;
                        frameParams.topMargin = layoutParams.topMargin;
                        binding.passcodeHelpButton.setLayoutParams(frameParams);
                        int padding = (int) getResources().getDimension(R.dimen.big_padding_ui8);
                        binding.passcodeHelpButton.setPadding(padding, editText.getPaddingTop(), padding , editText.getPaddingBottom());
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private void bindFieldListeners() {
        if (fieldListenersBound) {
            return;
        }
        fieldListenersBound = true;
        // Each entry is captured by its own callback, so a change reports the right field together
        // with that field's current value.
        for (Map.Entry<ContactField, ManualFieldViewModel> entry : fieldModels.entrySet()) {
            entry.getValue().valueObservable.addOnPropertyChangedCallback(
                    new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(
                                Observable sender, int propertyId) {
                            getPresenter().onFieldChanged(entry.getKey(), entry.getValue().valueObservable.get());
                        }
                    });
        }
    }

    private void initFieldModels() {
        fieldModels.put(FIRST_NAME, viewModel.firstName);
        fieldModels.put(LAST_NAME, viewModel.lastName);
        fieldModels.put(PHONE, viewModel.phone);
        fieldModels.put(PASSCODE, viewModel.passcode);
    }

    private void mapFieldViews(FragmentEmergencyContactDetailsUi8Binding binding) {
        fieldLayouts.put(FIRST_NAME, binding.firstNameLayout);
        fieldLayouts.put(LAST_NAME,binding.lastNameLayout);
        fieldLayouts.put(PHONE, binding.phoneLayout);
        fieldLayouts.put(PASSCODE, binding.passcodeLayout);
    }

    @Override
    public void saveContact(EmergencyContactData form) {
        if (contactsComponent != null) {
            contactsComponent.saveContact(form);
        }
    }

    @Override
    public void showPasscodeHelp() {
        Toast.makeText(getContext(), R.string.ui7_rapid_response_verbal_passcode_hover, Toast.LENGTH_LONG).show();
    }

    /**
     * Action ids are ContactField ordinals; before the view exists the list is empty.
     */
    @Override
    protected List<ActionItem> createActions() {
        List<ActionItem> actions = new ArrayList<>();
        if (binding != null) {
            actions.add(new ActionItem(FIRST_NAME.ordinal(), binding.firstNameLayout));
            actions.add(new ActionItem(LAST_NAME.ordinal(), binding.lastNameLayout));
            actions.add(new ActionItem(PHONE.ordinal(), binding.phoneLayout));
            actions.add(new ActionItem(PASSCODE.ordinal(), binding.passcodeLayout));
        }
        return actions;
    }

    /**
     * Setting the observables fires the callbacks from bindFieldListeners, so the values also flow
     * back into the presenter's builder.
     */
    @Override
    public void showContact(EmergencyContactData form) {
        viewModel.firstName.valueObservable.set(form.firstName);
        viewModel.lastName.valueObservable.set(form.lastName);
        viewModel.phone.valueObservable.set(form.phone);
        viewModel.passcode.valueObservable.set(form.passcode);
        // The button's text slot is named email, but it holds the save label here.
        viewModel.submitButton.email.set(getString(R.string.ui7_general_ucase_save_protect));
    }

    @Override
    public void setDescriptionVisible(boolean visible) {
        viewModel.descriptionVisible.set(visible);
    }

    /**
     * While saving, input is locked and the button shows loading. All three flags flip back
     * together when saving ends.
     */
    @Override
    public void setEditMode(boolean isSaving) {
        viewModel.submitButton.isEnabled.set(!isSaving);
        viewModel.submitButton.isLoading.set(isSaving);
        viewModel.editable.set(!isSaving);
    }

    @Override
    protected EmergencyContactPresenterContract createPresenter() {
        // newInstance always sets arguments, so the null branch is reached only when the fragment
        // is built another way.
        Bundle arguments = getArguments();
        if (arguments != null) {
            EmergencyContactData model = arguments.getParcelable("Contact");
            ArrayList<String> existingPasscodes = arguments.getStringArrayList("EXISTING_PASSCODES");
            boolean showDescription = arguments.getBoolean("SHOW_DESCRIPTION");
            return new EmergencyContactDetailsPresenter(this, model,existingPasscodes,showDescription);
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent lookup may return null. In that case saves go nowhere and no save listener is
        // registered.
        contactsComponent =  FragmentUtils.findParentOrContext(this,EmergencyContactDetailsContract.class,false);
        if(contactsComponent!=null){
            contactsComponent.getSaveListenerRegistry().addSaveListener(getPresenter());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_contact_details_ui8, container, false);
        binding.setViewModel(viewModel);
        binding.setPresenter(getPresenter());
        bindFieldListeners();
        mapFieldViews(binding);
        syncLayoutHeight(binding);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(contactsComponent!=null){
            // Mirrors the registration in onAttach so the registry stops calling this presenter
            // once the fragment leaves.
            contactsComponent.getSaveListenerRegistry().removeSaveListener(getPresenter());
        }
        contactsComponent = null;
    }

    @Override
    public void onSelectionChanged(List<ContactValidationError> selection) {
        if (getView() != null) {
            DeviceViewHelper.INSTANCE.hideSoftKeyboard(getView());
        }
        // Only the first error is shown, so the order of checks in the presenter's validate
        // decides priority. For example, if the phone is invalid and the passcode is a duplicate,
        // only the phone error appears.
        if (selection.size() > 0) {
            fieldModels.get(selection.get(0).field).errorObservable.set(getString(selection.get(0).messageResId));
            // fieldLayouts is filled in onCreateView, so this relies on the view having been
            // created.
            TextInputLayoutWithError layoutWithError = fieldLayouts.get(selection.get(0).field);
            layoutWithError.onAction();
            DeviceViewHelper.INSTANCE.shakeView(layoutWithError);
        }
    }
}
