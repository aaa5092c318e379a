/*
 * Presenter for SMS code checking: runs the validation and resend requests, treats any error as
 * false, and switches the view's progress flags on before each request and off after it.
 */
package com.prilenia.ui8.register.account.sms.validation;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.AccountBasePresenter;
import com.lordemex.domain.account.actions.PhoneValidationCodeRequest;
import com.lordemex.domain.account.actions.ValidateUserPhoneRequest;

import java.util.Collections;

class SmsValidationPresenterImpl extends AccountBasePresenter<SmsValidationView> implements SmsValidationPresenter{

    SmsValidationPresenterImpl(SmsValidationView view){
        super(view);
    }

    @Override
    public void validateCode(String value){

        // An empty code sends no request; the input is selected again so the user sees where to
        // type.
        if(TextUtils.isEmpty(value)){
            view.onSelectionChanged(Collections.singletonList(ValidationStep.VALIDATION_INPUT));
            return;
        }

        view.setValidating(true);

        // Only the first result counts. True finishes the step through runFinishStep, while false
        // or an error shows a failure message, and the validating flag is cleared in both cases.
        addLegacySubscription(
                execute(new ValidateUserPhoneRequest(value))
                        .take(1)
                        .onErrorReturn(error -> false)
                        .subscribe(result -> {
                            if(result){
                                runFinishStep();
                            }else{
                                view.showMessage(R.string.ui8_m_failed_validate_code);
                            }
                            view.setValidating(false);
                        }));
    }

    @Override
    public void resendCode(int language){
        view.setLoading(true);
        // The outcome is ignored: after success, failure or error the code field is emptied and
        // loading ends.
        addLegacySubscription(
                execute(new PhoneValidationCodeRequest(language))
                        .take(1)
                        .onErrorReturn(error -> false)
                        .subscribe(result -> {
                           view.clearCode();
                           view.setLoading(false);
                        }));
    }
}
