/*
 * Declares the callbacks through which the plan-selection screen passes user actions to its
 * presenter, with each plan choice passed as the Plan model itself.
 */
package com.prilenia.ui8.services.billing;

import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.services.plans.Plan;

public interface BillingPlanPresenter extends Presenter {
    void onScreenOpened();

    void onTermsAccepted(boolean accepted);

    void onCancel();

    void onPlanDeselected(Plan plan);

    void onConfirm();

    void onRefresh();

    void onPlanSelected(Plan plan);
}
