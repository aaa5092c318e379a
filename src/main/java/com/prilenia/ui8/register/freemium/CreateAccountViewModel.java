/*
 * Holds the state of the account-creation screen: email and confirm-email fields, submit
 * availability, loading and error code, all exposed to data binding and LiveData observers. An
 * email validator, set up with a NOT_EMPTY type and an email format rule, reports each result to a
 * callback. The callback validates the email form when newUser is set and the confirm form
 * otherwise, and that check enables submit only when both fields are non-empty and equal.
 * onSubmitClicked starts account creation only while submit is enabled, and the outcome comes back
 * through onResult or handleError, which both clear newToMiosEnabled and update submit and
 * loading.
 */
package com.prilenia.ui8.register.freemium;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.validation.EmailFormatValidator;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.domain.account.tasks.CreateAccountUseCase;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

public final class CreateAccountViewModel
        extends DoorbellViewModel implements ToolbarHost {
    /**
     * Returned by getEnabled; set to true in the constructor and not changed anywhere else in this
     * class.
     */
    private final MutableLiveData<Boolean> readyState;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final ManualFieldViewModel emailForm = new ManualFieldViewModel();
    private final ManualFieldViewModel confirmEmailForm = new ManualFieldViewModel();
    private final ObservableInt errorCode = new ObservableInt();
    /**
     * Gate for onSubmitClicked; changed by email validation and by both outcomes of account
     * creation.
     */
    private final ObservableField<Boolean> submitEnabled = new ObservableField<>(false);
    /**
     * True while an account-creation request is in flight: set in createAccount, cleared by
     * onResult and handleError.
     */
    private final ObservableField<Boolean> newToMiosEnabled = new ObservableField<>(false);
    private final SingleLiveEvent<Boolean> clickEvent = new SingleLiveEvent<>();
    private final Validator<CharSequence> emailValidator;
    /**
     * Starts as the ui8_new_to_mios string; getAppString runs during field initialization, after
     * the superclass constructor and before the rest of this constructor.
     */
    private final MutableLiveData<CharSequence> titleText = new MutableLiveData<>(getAppString(R.string.ui8_new_to_mios));
    /**
     * Chooses which form the validator callback checks: the email form when true, the
     * confirm-email form when false.
     */
    private boolean newUser;

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return titleText;
    }

    public CreateAccountViewModel (Application application) {
        super(application);
        final MutableLiveData<Boolean> enabled = new MutableLiveData<>();

        enabled.setValue(true);
        readyState = enabled;
        // the remaining validator parameters keep their default values
        final Validator<CharSequence> validator = new Validator<>(Validator.ValidateType.NOT_EMPTY, null, null, null);
        validator.getRules().add(new EmailFormatValidator());

        // Function object given to the validator as its callback; invoke unboxes the Boolean
        // result and forwards it to handle.
        class EmailChangeHandler extends Lambda implements Function1 {
            public final void handle(boolean isValid) {
                // isNewUser is read on every callback, so changing newUser later changes which
                // form the next check uses.
                if (CreateAccountViewModel.this.isNewUser()) {
                    CreateAccountViewModel viewModel = CreateAccountViewModel.this;
                    CreateAccountViewModel.onEmailChanged(viewModel, isValid, viewModel.getEmailForm());
                } else {
                    CreateAccountViewModel viewModel = CreateAccountViewModel.this;
                    CreateAccountViewModel.onEmailChanged(viewModel, isValid, viewModel.getConfirmEmailForm());
                }

            }

            EmailChangeHandler()
            {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                handle((Boolean) value);
                return Unit.INSTANCE;
            }
        }

        validator.setCallback(new EmailChangeHandler());

        this.emailValidator = validator;
    }

    public final ManualFieldViewModel getConfirmEmailForm() {
        return this.confirmEmailForm;
    }

    public final ManualFieldViewModel getEmailForm() {
        return this.emailForm;
    }

    public final Validator<CharSequence> getEmailValidator() {
        return this.emailValidator;
    }

    public final ObservableInt getErrorCode() {
        return this.errorCode;
    }

    public final SingleLiveEvent<Boolean> getClickEvent() {
        return this.clickEvent;
    }

    public final MutableLiveData<Boolean> getLoading3() {
        return this.loading;
    }

    public final ObservableField<Boolean> getSubmitEnabled() {
        return this.submitEnabled;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    public final ObservableField<Boolean> getNewToMiosEnabled() {
        return this.newToMiosEnabled;
    }

    public final void onSubmitClicked() {
        // Comparing with Boolean.TRUE through areEqual treats a null field value as disabled
        // rather than failing on unboxing.
        if (Intrinsics.areEqual(this.submitEnabled.get(), Boolean.TRUE)) {
            this.createAccount();
        }

    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    private final void createAccount() {
        // Submit is turned off before the request, so further clicks are ignored by
        // onSubmitClicked while it runs.
        this.setSubmitEnabled(false);
        this.newToMiosEnabled.set(true);
        // The email form's value, converted with String.valueOf, is the only user input passed to
        // the use case.
        Observable<Boolean> response = new CreateAccountUseCase("__AUTOGENERATED__", "", String.valueOf(this.emailForm.valueObservable.get())).execute();
        final Function1<Boolean, Unit> onCreateAccountResult = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                CreateAccountViewModel.onCreateAccountResult(CreateAccountViewModel.this, success);
                return Unit.INSTANCE;
            }
        };
        final Function1<Throwable, Unit> onCreateAccountError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                CreateAccountViewModel.onCreateAccountError(CreateAccountViewModel.this, error);
                return Unit.INSTANCE;
            }
        };
        // safeSubscribe from the base class receives the request converted to an RxJava 2
        // observable, with results routed to onResult and errors to handleError through the static
        // bridges.
        this.safeSubscribe(RxInteropKt.toV2Observable(response), onCreateAccountResult, onCreateAccountError);
    }

    private final void validateEmailForm(boolean isValid, ManualFieldViewModel emailForm) {
        // Only text longer than one character is checked; empty or one-character text clears the
        // form's error and disables submit. Example: a value of "a" goes straight to the outer
        // else branch.
        if (!Intrinsics.areEqual(emailForm.valueObservable.get(), "") && String.valueOf(emailForm.valueObservable.get()).length() > 1) {
            // An invalid format sets the error text and disables submit.
            if (isValid == false) {
                emailForm.errorObservable.set(this.getAppString(R.string.ui8_failed_validation_message_email));
                this.setSubmitEnabled(false);
            } else {
                // Both fields must be non-empty before they are compared; if either is still
                // empty, the checked form's error is cleared and submit stays off.
                if (!Intrinsics.areEqual(this.emailForm.valueObservable.get(), "") && !Intrinsics.areEqual(this.confirmEmailForm.valueObservable.get(), "")) {
                    if (Intrinsics.areEqual(this.emailForm.valueObservable.get(), this.confirmEmailForm.valueObservable.get())) {
                        this.setSubmitEnabled(true);
                        this.confirmEmailForm.errorObservable.set("");
                        this.emailForm.errorObservable.set("");
                    } else {
                        emailForm.errorObservable.set(this.getAppString(R.string.ui8_emails_dont_match_error));
                        this.setSubmitEnabled(false);
                    }
                } else {
                    emailForm.errorObservable.set("");
                    this.setSubmitEnabled(false);
                }
            }
        } else {
            emailForm.errorObservable.set("");
            this.setSubmitEnabled(false);
        }

    }

    private final void setSubmitEnabled(boolean enabled) {
        this.submitEnabled.set(enabled);
    }

    private final void handleError(Throwable error) {
        this.newToMiosEnabled.set(false);
        this.loading.setValue(false);
        // Every error first sets the generic UNKNOWN message, and the specific case below may then
        // replace it.
        this.errorCode.set(CreateAccountError.UNKNOWN.messageResId);
        this.submitEnabled.set(false);
        if (error instanceof HttpErrorUtils.CreateAccountException) {
            String errorMessage = ((HttpErrorUtils.CreateAccountException) error).errorMessage;
            // The server message is compared ignoring case; on a match the error code switches to
            // EMAIL_ALREADY_EXISTS and the email field gets a single-space error text.
            if (kotlin.text.StringsKt.equals(errorMessage, "ERROR:Email already exists", true)) {
                this.errorCode.set(CreateAccountError.EMAIL_ALREADY_EXISTS.messageResId);
                this.emailForm.errorObservable.set(" ");
            }
        }

    }

    /**
     * Loading and submit both follow the success flag: true sets loading to true and keeps submit
     * on, false turns both off.
     */
    private final void onResult(boolean success) {
        this.loading.setValue(success);
        this.newToMiosEnabled.set(false);
        this.setSubmitEnabled(success);
    }

    @Override
    public void attachView(View view) {
        // Attaching a view fires the one-shot click event with true.
        this.clickEvent.setValue(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.readyState;
    }


    /**
     * Static bridges that let the callbacks reach the private handlers of a given instance.
     */
    public static final void onEmailChanged(CreateAccountViewModel viewModel, boolean isValid, ManualFieldViewModel form) {
        viewModel.validateEmailForm(isValid, form);
    }

    public static final void onCreateAccountError(CreateAccountViewModel viewModel, Throwable err) {
        viewModel.handleError(err);
    }


    public static final void onCreateAccountResult(CreateAccountViewModel viewModel, boolean success) {
        viewModel.onResult(success);
    }
}
