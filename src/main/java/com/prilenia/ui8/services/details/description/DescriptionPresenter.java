package com.prilenia.ui8.services.details.description;

import com.prilenia.messaging.Presenter;

/**
 * Service Description View Presenter
 */

public interface DescriptionPresenter extends Presenter {

}
