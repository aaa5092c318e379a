/*
 * Presenter for the credentials form. It keeps the entered values in a NewUserData.Builder and the
 * latest PasswordValidation, and recomputes that validation whenever the data changes. The view
 * pushes text through updateFields, which updates the strength display and the confirm-password
 * indicator. onManualSetupRequested checks all fields and hands the built data to
 * view.onNextClicked only when every check passes. getState and setState let the data be saved and
 * restored, and resume and setState redraw an attached view through refreshValidation.
 */
package com.prilenia.ui8.register.credentials;

import android.text.TextUtils;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.Validators;
import com.prilenia.ui8.passwordvalidation.PasswordValidationUtils;
import com.prilenia.ui8.passwordvalidation.PasswordValidator;
import com.prilenia.ui8.passwordvalidation.model.PasswordRestrictions;
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation;
import com.prilenia.ui8.register.manual.NewUserData;

import java.util.ArrayList;
import java.util.List;

public class CredentialsPresenterImpl 
        extends 
            BasePresenter<CredentialsView> 
        implements 
            CredentialsPresenter, 
            StateHolder<NewUserData> {
    /**
     * Restrictions are loaded once, and both the validator and the hint dialog's language tag come
     * from them. Validating the initial data here means validation is set before the first edit,
     * so onHintClicked and onManualSetupRequested can use it at once.
     */
    CredentialsPresenterImpl(CredentialsView view, NewUserData initialData) {
        super(view);
        userDataBuilder = new NewUserData.Builder(initialData);
        PasswordRestrictions restrictions = PasswordValidationUtils.loadRestrictions();
        validator = new PasswordValidator(restrictions);
        languageTag = restrictions.getValidationLanguageTag();
        validation = validator.validate(userDataBuilder.build());
    }

    //<editor-fold desc="Helper Methods">
    private static boolean areDifferent(CharSequence lhs, CharSequence rhs) {
        // TextUtils.equals treats two nulls as equal, so null against null is no change, but null
        // against "" is one.
        return !TextUtils.equals(lhs, rhs);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Both sides are trimmed before comparing, so "abc " and "abc" count as matching here.
     */
    private void checkPasswordsMatch(String password, String confirmPassword) {
        String pass1 = nullToEmpty(password).trim();
        String pass2 = nullToEmpty(confirmPassword).trim();
        view.showConfirmPasswordValidity(TextUtils.equals(pass1, pass2));
    }

    /**
     * Redraws the whole form from the builder and does nothing while no view is attached. The
     * match indicator is updated only once a non-empty password passes validation, so an empty or
     * failing password leaves it as it was.
     */
    private void refreshValidation() {
        if (isAttached()) {
            view.showUserData(userDataBuilder.build());
            String password = userDataBuilder.getPassword();
            showPasswordValidity(password, validation);

            if (!TextUtils.isEmpty(password) && validation.isValid()) {
                checkPasswordsMatch(
                        password,
                        userDataBuilder.getConfirmPassword()
                );
            }
        }
    }

    private void showPasswordValidity(CharSequence password, PasswordValidation validation) {
        view.showPasswordStrength(!TextUtils.isEmpty(password), validation);
    }

    /**
     * Checks every field and collects each failing one, creating the list only on the first
     * failure, so a null list means all passed. Example: a valid username and email, a password
     * that fails validation and a different confirmation give [PASSWORD, CONFIRM_PASSWORD]; these
     * go to the view's selection listener and false is returned.
     */
    private boolean validateAll(PasswordValidation validation) {
        List<CredentialField> errors = null;
        // A username passes only if Validators.isUsername accepts it and it also contains no
        // space.
        if (!Validators.isUsername(userDataBuilder.getUsername()) || userDataBuilder.getUsername().contains(" ")) {
            errors = new ArrayList<>();
            errors.add(CredentialField.USERNAME);
        }

        String emailAddress = userDataBuilder.getEmailAddress();
        if (!Validators.isEmail(emailAddress)) {
            if (errors == null) {
                errors = new ArrayList<>();
            }
            errors.add(CredentialField.EMAIL);
        }

        if (!validation.isValid()) {
            if (errors == null) {
                errors = new ArrayList<>();
            }
            errors.add(CredentialField.PASSWORD);
        }

        // Null is read as empty here, and the two values are compared without trimming, so "abc "
        // against "abc" is reported as a mismatch.
        String password = nullToEmpty(userDataBuilder.getPassword());
        String confirmPassword = nullToEmpty(userDataBuilder.getConfirmPassword());

        if (!TextUtils.equals(password, confirmPassword)) {
            if (errors == null) {
                errors = new ArrayList<>();
            }
            errors.add(CredentialField.CONFIRM_PASSWORD);
        }

        // The strength display is refreshed whether or not other fields failed.
        showPasswordValidity(userDataBuilder.getPassword(), validation);

        if (errors != null) {
            view.onSelectionChanged(errors);
        }

        return errors == null;
    }
    //</editor-fold>

    @Override
    public void updateFields(
            String username,
            String emailAddress,
            String password,
            String confirmPassword
    ) {
        // Acts only when at least one of the four values differs from the builder, so the view
        // echoing back unchanged text causes no revalidation.
        if (areDifferent(username, userDataBuilder.getUsername())
                || areDifferent(emailAddress, userDataBuilder.getEmailAddress())
                || areDifferent(password, userDataBuilder.getPassword())
                || areDifferent(confirmPassword, userDataBuilder.getConfirmPassword())) {
            userDataBuilder.setUsername(username);
            userDataBuilder.setPassword(password);
            userDataBuilder.setEmailAddress(emailAddress);
            userDataBuilder.setConfirmPassword(confirmPassword);
            userDataBuilder.build();

            // Validation runs on the full built user data, not the password alone. Its result
            // replaces the stored one that the hint dialog and the next submit use.
            validation = validator.validate(userDataBuilder.build());
            showPasswordValidity(password, validation);

            // The confirm indicator is updated only while the password itself is valid.
            if (validation.isValid()) {
                checkPasswordsMatch(password, confirmPassword);
            }
        }
    }

    @Override
    public void onManualSetupRequested() {
        // Uses the validation stored by the last change rather than validating again, and nothing
        // is passed on while any field fails.
        boolean valid = validateAll(validation);
        if (valid) {
            NewUserData account = userDataBuilder.build();
            view.onNextClicked(account);
        }
    }

    //<editor-fold desc="Overrides">

    @Override
    public void resume() {
        super.resume();
        // Runs after the base resume so the view again shows the builder's data and validation.
        refreshValidation();
    }

    @Override
    public NewUserData getState() {
        // Each call builds a new NewUserData from the builder's current contents.
        return userDataBuilder.build();
    }

    @Override
    public void setState(NewUserData state) {
        // A null state is ignored and the current data stays. Otherwise the data is copied in,
        // validated again and redrawn.
        if (state != null) {
            userDataBuilder.copyFrom(state);
            validation = validator.validate(userDataBuilder.build());
            refreshValidation();
        }
    }

    @Override
    public void onHintClicked() {
        // Each failed validation is passed as an Integer that the view resolves as a string
        // resource id, and the language tag picks the dialog title.
        view.showValidationErrors(
                languageTag,
                validation.getFailedValidations().toArray(new Integer[validation.getFailedValidations().size()])
        );
    }

    //</editor-fold>

    //<editor-fold desc="Fields">
    private final NewUserData.Builder userDataBuilder;
    private final PasswordValidator validator;
    private final String languageTag;
    /**
     * Replaced whenever the data changes, unlike the final fields set once in the constructor.
     */
    private PasswordValidation validation;
    //</editor-fold>
}
