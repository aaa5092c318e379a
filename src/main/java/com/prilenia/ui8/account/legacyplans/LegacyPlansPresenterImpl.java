/*
 * Drives the legacy-plan screen from the single plan it is given at construction. On each resume
 * it maps the plan into LegacyPlanDetails (status resource, chosen start date, icon,
 * cancellability) and sends it to the view if the view is attached. cancelPlan asks the view to
 * confirm, then fetches a Stripe ephemeral key, unsubscribes the plan, and either opens My Account
 * or shows an error.
 */
package com.prilenia.ui8.account.legacyplans;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.permissions.UserRoles;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.domain.billing.UnsubscribeLegacyPlan;

public class LegacyPlansPresenterImpl extends BasePresenter<LegacyPlansView> implements LegacyPlansPresenter {

    private ServicesStatusRequest.AdditionalServiceStatus plan;

    protected LegacyPlansPresenterImpl(LegacyPlansView view, ServicesStatusRequest.AdditionalServiceStatus plan) {
        super(view);
        this.plan = plan;
    }

    private boolean isCancellable(ServicesStatusRequest.AdditionalServiceStatus plan) {
        // && binds tighter than ||. A plan is cancellable when it is Active and canCancelPlan
        // passes, or when canCancel is exactly 1, so a non-active plan with canCancel 1 qualifies
        // whatever the user's role.
        return (plan.state == ServicesStatusRequest.AdditionalServiceState.Active && canCancelPlan())
            || plan.canCancel != null
            && plan.canCancel == 1;
    }

    private LegacyPlanDetails buildPlanDetails(ServicesStatusRequest.AdditionalServiceStatus plan) {
        // The start date is the purchase date text when renewalDate is greater than purchaseDate,
        // otherwise the renewal date text; with renewalDate 200 and purchaseDate 100 the purchase
        // date is used.
        return new LegacyPlanDetails(
            plan.serviceName,
            plan.totalAmount,
            plan.billingCycle,
            getStatusLabel(plan.state),
            plan.renewalDate > plan.purchaseDate ? plan.ff_purchaseDate : plan.ff_renewalDate,
            plan.ff_currentPeriodEnd,
            getPlanIcon(plan),
            isCancellable(plan));
    }

    private int getPlanIcon(ServicesStatusRequest.AdditionalServiceStatus plan) {
        // plan.id must be non-null. Ids "1" and "3" get the cms drawable, and every other id gets
        // acm.
        if (plan.id.equals("1") || plan.id.equals("3")) {
            return R.drawable.cms;
        }
        return R.drawable.acm;
    }

    private Integer getStatusLabel(ServicesStatusRequest.AdditionalServiceState state) {
        int res;
        switch (state) {
            case PendingPayment:
                res = R.string.ui8_pending_payment;
                break;
            case PendingActivation:
                res = R.string.ui8_pending_activation;
                break;
            case ActivePendingCancellation:
                res = R.string.ui8_pending_cancellation;
                break;
            default:
                res = -1;
        }
        // Any state outside the three cases, Active included, yields null, and the fragment then
        // shows no status text. The state must be non-null for the switch.
        return res == -1 ? null : res;
    }

    private static boolean canCancelPlan() {
        boolean isEndUser = UserRoles.hasPermission(Identity.Permission.UserPermissionEndUser);
        return FeatureGate.hasBasicFeatures() && isEndUser;
    }

    private void refreshView() {
        if (isAttached()) view.showPlan(buildPlanDetails(plan));
    }

    @Override
    public void resume() {
        super.resume();
        refreshView();
    }

    @Override
    public void cancelPlan() {
        view.confirmCancel(() -> {
            showProgressBar(true, R.string.ui8_please_wait_cancelling);
            // take(1) uses only the first key emitted. The unsubscribe starts after that key
            // arrives and uses the plan's billing-plan and billing keys.
            addLegacySubscription(StripeEphemeralKeyProvider.getEphemeralKey().take(1).flatMap(res -> execute(new UnsubscribeLegacyPlan(plan.pk_billingPlan, plan.pk_billing)))
                .subscribe(res -> {
                    showProgressBar(false);
                    view.openMyAccount();
                }, e -> {
                    showProgressBar(false);
                    e.printStackTrace();
                    showMessage(R.string.error);
                }));
        });
    }
}
