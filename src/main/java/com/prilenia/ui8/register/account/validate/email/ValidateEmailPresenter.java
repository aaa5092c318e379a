/*
 * Declares the email step's two actions: checking validation and submitting an address.
 */
package com.prilenia.ui8.register.account.validate.email;

import com.prilenia.ui8.register.account.StepView;

public interface ValidateEmailPresenter extends StepView {
	void onValidate(String email);

	void onEmailSubmitted(String email, int languageId);
}
