/*
 * Adds no methods to Presenter for the CSA code step.
 */
package com.prilenia.ui8.adddevice.security.csacode;

import com.prilenia.messaging.Presenter;

public interface CsaCodePresenter extends Presenter
{
}
