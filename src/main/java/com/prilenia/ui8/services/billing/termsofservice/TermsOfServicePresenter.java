/*
 * Presenter type for the terms of service screen, adding no methods.
 */
package com.prilenia.ui8.services.billing.termsofservice;

import com.prilenia.messaging.Presenter;

public interface TermsOfServicePresenter extends Presenter
{
}
