/*
 * Dialog that shows the credentials form and relays it between data-bound fields and a
 * CredentialsPresenter. The four text fields live in CredentialsState observables, and
 * property-change callbacks push every edit to the presenter's updateFields. The presenter calls
 * back through the CredentialsView methods to redraw the fields, the strength meter, the match
 * colour and the error list. Layout and binding are delegated to a CredentialsFragmentBase helper,
 * chosen by the fragment type and created lazily. Settings come from the fragment arguments,
 * falling back to the host activity's intent, and a valid submit goes to the nearest
 * CredentialsListener parent.
 */
package com.prilenia.ui8.register.credentials;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.databinding.Observable.OnPropertyChangedCallback;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.databinding.FooterBinding;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.base.BaseActionFragment;
import com.prilenia.ui8.passwordvalidation.PasswordValidationUtils;
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation;
import com.prilenia.ui8.register.credentials.g.CredentialsFragmentBase;
import com.prilenia.ui8.register.credentials.g.NewUserCredentialsFragment;
import com.prilenia.ui8.register.credentials.g.RetryCredentialsFragment;
import com.prilenia.ui8.register.manual.NewUserData;

import java.util.ArrayList;
import java.util.List;

public class SetupCredentialsDialogFragment 
        extends BaseActionFragment<CredentialsPresenter, CredentialField> 
        implements CredentialsView {
    public static SetupCredentialsDialogFragment newInstance(
            int fragmentType, NewUserData newUserData, Integer nextButtonTitle) 
    {
        // Same as newInstanceWithErrorType with no error type, so no error entry is put into the
        // arguments.
        return newInstanceWithErrorType(fragmentType, newUserData, nextButtonTitle, null);
    }

    public static SetupCredentialsDialogFragment newInstanceWithErrorType(
            int fragmentType, NewUserData newUserData, Integer nextButtonTitle, CreateAccountError errorType) {
        Bundle b = new Bundle();
        b.putInt("fragmentType", fragmentType);

        // The title is left out when null; getNextButtonTitle reads the missing key as -1 and
        // turns that back into null.
        if (nextButtonTitle != null) {
            b.putInt("nextButtonTitle", nextButtonTitle.intValue());
        }

        if (errorType != null) {
            b.putSerializable("CREATE_ACCOUNT_ERROR_TYPE_ARG", errorType);
        }

        // Always stored, even when null, so getSocialMediaUser takes the arguments over the
        // activity intent for any instance made here.
        b.putParcelable("socialMediaUser", newUserData);

        SetupCredentialsDialogFragment dlg = new SetupCredentialsDialogFragment();
        dlg.setArguments(b);
        return dlg;
    }

    /**
     * This interface needs to be implemented by any activity / fragment that uses this dialog
     */
    public interface CredentialsListener {
        void onCredentialsSubmitted(NewUserData newUserData, SetupCredentialsDialogFragment dialog);
    }

    //==== classes ===//
    private class FieldChangeListener extends OnPropertyChangedCallback {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The flag is off while showUserData fills the fields, so programmatic updates do not
            // each trigger a push.
            if (listening) {
                // One of the text fields updated, push them up to the presenter
                pushFieldsToPresenter();
            }
        }
    }

    //<editor-fold desc="View Methods">
    @Override
    public void showUserData(NewUserData userData) {
        // We need to stop listening so we don't get an onChanged from each update
        listening = false;
        // model always points at the same state.form object; it is reassigned before each use.
        model = state.form;
        model.username.valueObservable.set(userData.username);
        model.email.valueObservable.set(userData.emailAddress);
        model.password.set(userData.password);
        model.confirmPassword.valueObservable.set(userData.confirmPassword);

        // We can start listening again now
        listening = true;
        // One push after all four fields are set, so the presenter sees the complete values
        // instead of a partial update per field.
        pushFieldsToPresenter();
    }

    @Override
    public void showValidationErrors(String languageTag, Integer... errorCodes) {
        // Each error code is used as a string resource id, so codes and messages keep the same
        // order.
        String[] messages = new String[errorCodes.length];

        int i = 0;
        for (Integer errorId : errorCodes) {
            messages[i++] = getString(errorId);
        }

        // The title resource is found by name from the language tag through AppUtils.
        int titleId = AppUtils.getResourceId(languageTag, com.prilenia.R.string.class);
        showErrorDialog(titleId, messages);
    }

    @Override
    public void showConfirmPasswordValidity(boolean matches) {
        int colorId;
        // Match and mismatch only change the colour; setButtonTint clears any text.
        if (matches) {
            colorId = R.color.ui8_confirm_password_validated;
        } 
        else {
            colorId = R.color.red_error_ui8;
        }

        setButtonTint(colorId);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected CredentialsPresenter createPresenter() {
        // The presenter starts from the user data in the arguments or the activity intent, which
        // may be null.
        return new CredentialsPresenterImpl(this, getSocialMediaUser());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected List<ActionItem> createActions() {
        List<ActionItem> actions = new ArrayList<>();
        // Without a binding the list stays empty. Each item's id is the enum ordinal, so
        // reordering CredentialField changes these ids.
        FooterBinding binding = getViewHelper().getBinding();

        if (binding != null) {
            actions.add(new ActionItem(CredentialField.USERNAME.ordinal(), binding.usernameInput));
            actions.add(new ActionItem(CredentialField.EMAIL.ordinal(), binding.emailInput));
            actions.add(new ActionItem(CredentialField.PASSWORD.ordinal(), binding.passwordInput));
            actions.add(new ActionItem(CredentialField.CONFIRM_PASSWORD.ordinal(), binding.confirmPasswordInput));
        }

        return actions;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showPasswordStrength(boolean isEntered, PasswordValidation validation) {
        FooterBinding footerBinding = getViewHelper().getBinding();

        // The binding is null after onDestroyView and the context is null when detached, so
        // presenter callbacks at those times are ignored.
        if (footerBinding == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        // Color.parseColor throws IllegalArgumentException if the validation's hex colour is not a
        // valid colour string. The count of failed validations is passed along with the strength.
        footerBinding.passwordStrengthView.updateStrength(
                Color.parseColor(validation.getHexColor()),
                PasswordValidationUtils.getStrengthMessage(getContext(), validation), 
                validation.getStrength(), 
                isEntered, 
                validation.getFailedValidations().size()
        );
    }

    //</editor-fold>

    //<editor-fold desc="Lifecycle Methods">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be dismissed by back or an outside touch.
        setCancelable(false);

        // Register model listening
        FieldChangeListener listener = new FieldChangeListener();
        model = state.form;
        // Every field gets the push callback; the username also gets fieldChangeListener, which
        // strips spaces as the user types.
        model.password.addOnPropertyChangedCallback(listener);
        model.username.valueObservable.addOnPropertyChangedCallback(listener);
        model.username.valueObservable.addOnPropertyChangedCallback(fieldChangeListener);
        model.email.valueObservable.addOnPropertyChangedCallback(listener);
        model.confirmPassword.valueObservable.addOnPropertyChangedCallback(listener);
        // Creating the helper here needs a context, which an attached fragment has in onCreate.
        Integer title = getViewHelper().getTitleResId();
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window resizes for the keyboard and starts with it hidden.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        return getViewHelper().createView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        // Clearing first makes later getBinding calls return null, which showPasswordStrength and
        // setButtonTint check for.
        getViewHelper().clearBinding();
        super.onDestroyView();
    }
    //</editor-fold>

    //<editor-fold desc="Private Methods">
    private CreateAccountError getErrorType() {
        // When arguments exist they alone decide, so a missing key returns null without looking at
        // the intent. The intent is read only when there are no arguments.
        if (getArguments() != null) {
            return (CreateAccountError) getArguments().getSerializable("CREATE_ACCOUNT_ERROR_TYPE_ARG");
        }
        else if (getActivity() != null) {
            Intent intent =  getActivity().getIntent();
            if (intent != null) {
                return (CreateAccountError) intent.getSerializableExtra("CREATE_ACCOUNT_ERROR_TYPE_ARG");
            }
        }
        return null;
    }

    private Integer getNextButtonTitle() {
        // -1 marks a missing title, since the Bundle stores a plain int; only the arguments are
        // read.
        int res = -1;
        if (getArguments() != null) {
            res = getArguments().getInt("nextButtonTitle", -1);
        }

        return res == -1 ? null : res;
    }

    private int getFragmentType() {
        // Resolved once and cached. The default 1 is used when neither the arguments nor the
        // intent give a value.
        if (fragmentType == null) {
            int res = 1;
            if (getArguments() != null) {
                res = getArguments().getInt("fragmentType", 1);
            }
            else if (getActivity() != null) {
                Intent intent = getActivity().getIntent();
                if (intent != null) {
                    res = intent.getIntExtra("fragmentType", 1);
                }
            }

            fragmentType = res;
        }

        return fragmentType;
    }

    private CredentialsFragmentBase getViewHelper() {
        // Created at most once, and only when a context exists; before that this returns null. The
        // helper receives the presenter current at creation.
        if (viewHelper == null && getContext() != null) {
            int type = getFragmentType();
            Context context = getContext();

            // Type 3 and type 2 pick their own helper classes, and any other value falls back to
            // the base helper; only the retry helper receives the error type.
            if (type == 3) {
                viewHelper = new NewUserCredentialsFragment(context, state, getPresenter(), getNextButtonTitle());
            }
            else if (type == 2) {
                viewHelper = new RetryCredentialsFragment(context, state, getPresenter(), getNextButtonTitle(), getErrorType());
            }
            else {
                viewHelper = new CredentialsFragmentBase(context, state, getPresenter(), getNextButtonTitle());
            }
        }

        return viewHelper;
    }

    private NewUserData getSocialMediaUser() {
        NewUserData user = null;
        // Unlike getErrorType, this falls back to the intent when the arguments exist but lack the
        // key.
        if (getArguments() != null && getArguments().containsKey("socialMediaUser")) {
            user = getArguments().getParcelable("socialMediaUser");
        }
        else if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                user = intent.getParcelableExtra("socialMediaUser");
            }
        }
        return user;
    }

    private void pushFieldsToPresenter() {
        model = state.form;
        // The presenter ignores the call when none of the four values changed.
        getPresenter().updateFields(
                model.username.valueObservable.get(),
                model.email.valueObservable.get(),
                model.password.get(),
                model.confirmPassword.valueObservable.get()
        );
    }

    /**
     * Setting the stripped value fires the callbacks again, so the presenter receives the
     * space-free username. Empty or null values are left alone.
     */
    private void stripUsernameSpaces() {
        model = state.form;
        String value = model.username.valueObservable.get();
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(" ")) {
                model.username.valueObservable.set(value.replace(" ", ""));
            }
        }
    }

    private void setButtonTint(int colorId) {
        @SuppressWarnings("ConstantConditions")
        FooterBinding binding = getViewHelper().getBinding();

        // Nothing is tinted when the binding has been cleared.
        if (binding != null) {
            // Clear the view's text, but set the color depending on whether or not the passwords match
            binding.confirmPasswordStatus.showError(colorId, "");
        }
    }

    private void showErrorDialog(int titleId, String[] items) {
        Context context = getContext();
        // No dialog is shown once the fragment has no context.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(titleId);
            builder.setItems(items, null);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
        }
    }
    //</editor-fold>

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Widens the dialog to the full screen width while its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onNextClicked(NewUserData newUserData) {
        // FragmentUtils.findParent locates the host implementing CredentialsListener, such as
        // SetupCredentialsActivity, and it receives the data together with this dialog.
        FragmentUtils.findParent(
                this,
                CredentialsListener.class
        ).onCredentialsSubmitted(newUserData, this);
    }

    //<editor-fold desc="Fields">
    private Integer fragmentType;
    private CredentialsModel model;
    private CredentialsFragmentBase viewHelper;
    private final CredentialsState state = new CredentialsState();
    /**
     * Starts true so edits are pushed from the first change; only showUserData turns it off
     * briefly.
     */
    private boolean listening = true;
    /**
     * Registered on the username only, and it obeys the same listening flag as the push callback.
     */
    private OnPropertyChangedCallback fieldChangeListener = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (listening) {
                stripUsernameSpaces();
            }
        }
    };
    //</editor-fold>
}
