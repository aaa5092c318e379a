/*
 * View contract for the primary-contact screen; it adds nothing to EmergencyContactDetailsView.
 */
package com.prilenia.ui8.services.configure.contacts.initial;

import com.prilenia.ui8.services.configure.contacts.details.EmergencyContactDetailsView;

public interface ConfigurePrimaryContactView 
		extends EmergencyContactDetailsView
{
}
