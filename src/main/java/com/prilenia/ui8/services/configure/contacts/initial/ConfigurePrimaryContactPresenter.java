/*
 * Presenter contract for the primary-contact screen; it adds nothing to
 * EmergencyContactDetailsPresenter.
 */
package com.prilenia.ui8.services.configure.contacts.initial;

import com.prilenia.ui8.services.configure.contacts.details.EmergencyContactDetailsPresenter;

public interface ConfigurePrimaryContactPresenter 
	extends EmergencyContactDetailsPresenter
{
}
