/*
 * Presenter contract for the details screen: it receives tapped description items as a result
 * listener, handles the billing plan chosen in the plan screen, and can be asked to refresh.
 */
package com.prilenia.ui8.services.details.presenter;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;

public interface ServiceDetailsPresenter extends Presenter, ResultListener<ParcelableServiceDescriptionListItem> {

    /**
     * isHidden carries a boolean resource read by the fragment, not user input.
     */
    void onBillingPlanSelected(String planId, double amount, boolean isHidden);

    void refresh();
}
