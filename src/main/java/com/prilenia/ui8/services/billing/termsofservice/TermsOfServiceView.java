/*
 * View callbacks: show HTML terms, or fall back to the EULA link.
 */
package com.prilenia.ui8.services.billing.termsofservice;

import com.prilenia.messaging.BaseView;

public interface TermsOfServiceView extends BaseView
{
	void showTerms(String html);

	void showEulaLink();
}
