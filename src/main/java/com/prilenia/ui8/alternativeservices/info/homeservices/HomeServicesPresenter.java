/*
 * Presenter contract for the home services screen. It adds nothing beyond Presenter.
 */
package com.prilenia.ui8.alternativeservices.info.homeservices;

import com.prilenia.messaging.Presenter;

public interface HomeServicesPresenter extends Presenter {

}
