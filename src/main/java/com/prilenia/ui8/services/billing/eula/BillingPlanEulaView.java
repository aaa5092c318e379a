/*
 * Callbacks the agreement presenter uses to show text or close the screen.
 */
package com.prilenia.ui8.services.billing.eula;

import com.prilenia.messaging.BaseView;

public interface BillingPlanEulaView extends BaseView {
    void finishWithResult();

    void showEulaText(String eula);

    void showStaticLink();
}
