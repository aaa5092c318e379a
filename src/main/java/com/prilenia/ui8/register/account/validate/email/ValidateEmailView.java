/*
 * Lists what the email validation presenter sets on its screen: the continue and progress flags,
 * the email text and field selection, plus the flow state source.
 */
package com.prilenia.ui8.register.account.validate.email;

import com.prilenia.ui8.base.SelectionListener;
import com.prilenia.ui8.register.account.DeferredFinishView;
import com.prilenia.ui8.register.account.StateProvider;

public interface ValidateEmailView extends DeferredFinishView, SelectionListener<ValidateEmailField> {
	void setContinueEnabled(boolean enabled);

	void setProgressVisible(boolean enabled);

	StateProvider getFlow();

	void setEmailText(String text);
}
