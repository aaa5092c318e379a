/*
 * Empty presenter type for the rights screen, adding nothing to Presenter.
 */
package com.prilenia.ui8.privacy.rights;

import com.prilenia.messaging.Presenter;

public interface RightsPresenterContract extends Presenter {
}
