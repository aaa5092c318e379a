/*
 * Rights presenter that only passes its view to BasePresenter; it adds no behaviour.
 */
package com.prilenia.ui8.privacy.rights;

import com.prilenia.messaging.BasePresenter;

class RightsPresenterImpl extends BasePresenter<RightsView> implements RightsPresenterContract {

    RightsPresenterImpl(RightsView view) {
        super(view);
    }
}
