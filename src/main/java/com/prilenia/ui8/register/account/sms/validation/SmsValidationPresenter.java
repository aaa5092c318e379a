/*
 * Actions the SMS code screen sends: validate a typed code, or request a new one in a given
 * language.
 */
package com.prilenia.ui8.register.account.sms.validation;

import com.prilenia.ui8.register.account.StepView;

public interface SmsValidationPresenter extends StepView{
    void validateCode(String code);
    void resendCode(int language);
}
