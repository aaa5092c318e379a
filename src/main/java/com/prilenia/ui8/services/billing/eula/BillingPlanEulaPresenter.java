/*
 * Presenter contract whose only addition is accepting the shown terms.
 */
package com.prilenia.ui8.services.billing.eula;

import com.prilenia.messaging.Presenter;

public interface BillingPlanEulaPresenter extends Presenter {
    void accept();
}
