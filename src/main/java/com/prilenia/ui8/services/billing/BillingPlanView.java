/*
 * Declares what the presenter can ask the plan-selection screen to do: render plans and their
 * check marks, toggle the loading, progress and continue states, report errors, go back, and start
 * a Stripe checkout for a plan id and amount.
 */
package com.prilenia.ui8.services.billing;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.services.plans.Plan;

import java.util.List;

public interface BillingPlanView extends BaseView {
    void setPurchaseInProgress(boolean inProgress);

    void navigateBack();

    void setContinueEnabled(boolean enabled);

    void setLoading(boolean loading);

    void showError(String error);

    void showMessageText(String error);

    void showPlans(List<PlanData> plans);

    void openPlanPicker();

    void startStripeCheckout(String stripePlanId, double stripeAmount);

    void setPlansHidden(boolean hidden);

    void setPlanChecked(Plan plan, boolean checked);
}
