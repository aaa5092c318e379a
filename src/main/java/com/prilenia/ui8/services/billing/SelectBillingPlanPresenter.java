/*
 * Drives plan selection and purchase for one account. It loads plans through
 * GetServiceDetailsAction into a list of PlanData, whose selected flags are the only record of the
 * current choice, and pushes each change to the view. Confirming fetches a Stripe ephemeral key,
 * marks a purchase pending and attaches ScreenCallbacks to the PaymentManager. When that manager
 * reports that payment is required, the presenter either switches the existing service plan or
 * subscribes to the selected plan, then sets purchaseSucceeded and starts the Stripe checkout.
 * SavedState carries the flags and plans across recreation; setState and resume replay the
 * checkout or reattach the callbacks.
 */
package com.prilenia.ui8.services.billing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.services.billing.checkout.PaymentManager;
import com.prilenia.ui8.services.billing.checkout.stripe.DeclineReason;
import com.prilenia.ui8.services.billing.checkout.stripe.PaymentSessionManager.PaymentSessionView;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.plans.Plan;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.billing.SubscribeStripePlan;
import com.lordemex.domain.billing.SwitchStripePlan;
import com.lordemex.domain.usecase2.GetServiceDetailsAction;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

import retrofit2.adapter.rxjava.HttpException;

public class SelectBillingPlanPresenter extends BasePresenter<BillingPlanView> implements BillingPlanPresenter, StateHolder<SelectBillingPlanPresenter.SavedState> {

    private final long accountId;
    private final PaymentManager flow;
    private final PaymentSessionView callbacks = new ScreenCallbacks();
    /**
     * Number of outstanding showProgressBar(true) calls, clamped so it never drops below zero.
     */
    private int progressCount;
    /**
     * Subscription of the running plan load; while it is subscribed, loadPlans does nothing and
     * the view shows loading.
     */
    private Subscription subscription;
    /**
     * Null until the first load or restore, and every lookup treats null as having no plans.
     */
    private List<PlanData> plans;
    /**
     * Set once onConfirm has fetched a key; purchase() clears it before its request starts, so a
     * repeated payment-required callback does not subscribe twice.
     */
    private boolean purchasePending;
    /**
     * Set after a subscribe or switch succeeds; resume and setState then start checkout again.
     */
    private boolean purchaseSucceeded;
    /**
     * Boxed so that null means the terms were not answered yet; updateContinueButton treats null
     * like false.
     */
    private Boolean canContinue;
    /**
     * When this status offers an upgrade, a payment-required callback switches plans instead of
     * subscribing to the selected one.
     */
    private ServicesStatusRequest.AdditionalServiceStatus serviceStatus;
    /**
     * Guards startServiceUpgrade against starting a second switch while one is still running.
     */
    private Subscription upgradeServiceSubscription;

    SelectBillingPlanPresenter(BillingPlanView view, long accountId, PaymentManager flow, ServicesStatusRequest.AdditionalServiceStatus serviceStatus) {
        super(view);
        this.accountId = accountId;
        this.flow = flow;
        this.serviceStatus = serviceStatus;

        // The first load starts straight away; its results reach the view through the
        // attach-checked helpers, except setPlansHidden in onLoadFinished, which calls the view
        // directly.
        loadPlans();
    }

    @Override
    public void onScreenOpened() {
        view.openPlanPicker();
    }

    @Override
    public void onTermsAccepted(boolean accepted) {
        canContinue = accepted;
        updateContinueButton();
    }

    @Override
    public void setState(SavedState state) {
        // A null state leaves the fields as the constructor set them.
        if (state != null) {
            purchaseSucceeded = state.purchaseSucceeded;
            canContinue = state.canContinue;
            purchasePending = state.purchasePending;
            plans = state.plans;

            // A finished purchase retries checkout; a purchase that is only pending reattaches the
            // callbacks so that the manager's payment-required result still reaches purchase().
            if (purchaseSucceeded) {
                startCheckout();
            } else if (purchasePending) {
                flow.attachView(callbacks);
            }

            pushPlansToView();
            updateLoadingState();
        }
    }

    @Override
    public void onCancel() {
        view.navigateBack();
    }

    @Override
    public void onPlanDeselected(final Plan plan) {
        Boolean checked = isPlanChecked(plan);

        // isPlanChecked returns null for a plan that is not in the list, so an unknown or already
        // unchecked plan changes nothing.
        if (checked != null && checked) {
            setPlanChecked(plan, false);
            updateContinueButton();
        }
    }

    @Override
    public void onConfirm() {
        // This step only fetches an ephemeral key; the subscription itself happens later in
        // purchase(), once the PaymentManager calls showPaymentRequired on the attached callbacks.
        Plan selectedPlan = getSelectedPlan();

        if (selectedPlan != null) {
            if (isAttached()) view.setPurchaseInProgress(true);

            addLegacySubscription(
                    StripeEphemeralKeyProvider.getEphemeralKey()
                            .take(1)
                            .compose(RxUtils.applySchedulers())
                            .subscribe(event -> {
                                        if (isAttached()) view.setPurchaseInProgress(false);
                                        // Set before attaching, because purchase() ignores the
                                        // payment-required callback unless this flag is true.
                                        purchasePending = true;
                                        flow.attachView(callbacks);
                                    },
                                    error -> {
                                        error.printStackTrace();
                                        if (isAttached()) view.setPurchaseInProgress(false);
                                    }
                            )
            );
        } else {
            Timber.e("could not finish screen, selected plan is null");
        }
    }

    @Override
    public void resume() {
        super.resume();

        // A purchase may have finished while the view was detached, which made startCheckout a
        // no-op; it is retried here.
        if (purchaseSucceeded) {
            startCheckout();
        }

        pushPlansToView();
        updateLoadingState();
    }

    @Override
    public void onRefresh() {
        loadPlans();
    }

    @Override
    public void onPlanSelected(final Plan plan) {
        Boolean checked = isPlanChecked(plan);

        // Unchecks the current choice before checking the new one, so selecting through this
        // method leaves a single plan checked.
        if (checked != null && !checked) {
            Plan currentlySelectedPlan = getSelectedPlan();

            if (currentlySelectedPlan != null) {
                setPlanChecked(currentlySelectedPlan, false);
            }

            setPlanChecked(plan, true);
            updateContinueButton();
        }
    }

    @Override
    public SavedState getState() {
        return new SavedState(canContinue, purchasePending, purchaseSucceeded, plans);
    }

    // Counts nested requests so the bar stays visible until every caller has hidden it.
    @Override
    public void showProgressBar(boolean show) {
        if (show) {
            progressCount++;
        } else {
            progressCount--;
            // Extra hide calls are clamped at zero so that a later show still displays the bar.
            if (progressCount < 0) {
                progressCount = 0;
            }
        }
        super.showProgressBar(progressCount > 0);
    }

    private void loadPlans() {
        // While a load is still subscribed, repeated refreshes reuse it instead of sending another
        // request.
        if (!RxJavaUtils.isSubscribed(subscription)) {
            addLegacySubscription(
                    subscription = execute(new GetServiceDetailsAction(accountId))
                            .map(this::mapPlans)
                            .take(1)
                            .subscribe(plans -> {
                                this.plans = plans;
                                pushPlansToView();
                                onLoadFinished();
                            }, error -> {
                                onLoadFinished();
                                error.printStackTrace();
                            })
            );

            // Called after subscribing so the view shows loading while the request is in flight.
            updateLoadingState();
        }
    }

    private void onLoadFinished() {
        // Runs on both success and error. Plans are hidden when the PaymentManager already has a
        // payment method, and unsubscribing lets updateLoadingState clear loading and lets
        // loadPlans run again.
        view.setPlansHidden(flow.hasSelectedPaymentMethod());
        RxJavaUtils.unSubscribe(subscription);
        updateLoadingState();
    }

    private void startCheckout() {
        // While the view is detached this does nothing, and purchaseSucceeded stays set so that
        // resume retries.
        if (isAttached()) {
            Plan plan = getSelectedPlan();

            if (plan != null) {
                view.startStripeCheckout(plan.mspStripePlanId, plan.mspStripeAmount);
            } else {
                // A missing selection goes through the non-HTTP branch of handleError and shows
                // the generic error message.
                handleError(null);
            }
        }
    }

    private void handleError(Throwable throwable) {
        // Drops one progress count before reporting the error.
        showProgressBar(false);

        if (throwable instanceof HttpException) {
            // The PaymentManager maps the HTTP error to a decline reason and text, and that text
            // is shown in place of the exception message when it is present.
            Pair<DeclineReason, String> mappedError = flow.mapError((HttpException) throwable);
            if (isAttached())
                view.showError(mappedError.second != null ? mappedError.second : throwable.getMessage());

            // A card_declined reason makes the manager remember the payment id as invalid.
            if (mappedError.first == DeclineReason.card_declined) {
                flow.rememberInvalidPaymentId();
            }
        } else {
            showMessage(R.string.error);
        }
    }

    private void updateContinueButton() {
        // For example, canContinue true with no checked plan leaves the button disabled, and null
        // terms with a checked plan also leave it disabled.
        view.setContinueEnabled(canContinue != null && canContinue && getSelectedPlan() != null);
    }

    private void updateLoadingState() {
        if (isAttached()) {
            // Loading mirrors whether the plan-load subscription is still active.
            view.setLoading(RxJavaUtils.isSubscribed(subscription));
        }
    }

    private void pushPlansToView() {
        if (plans != null && isAttached()) {
            view.showPlans(plans);
        }
    }

    private static String emptyIfNull(String source) {
        return source != null ? source : "";
    }

    private void purchase() {
        // The plan is captured here, so changing the selection later does not change what this
        // request subscribes to.
        Plan planForPurchase = getSelectedPlan();

        // Runs only from the payment-required callback and only while a confirmation is pending;
        // clearing the flag first makes it fire once for each confirmation.
        if (planForPurchase != null && purchasePending) {
            if (isAttached()) view.setPurchaseInProgress(true);
            purchasePending = false;

            addLegacySubscription(
                    StripeEphemeralKeyProvider.getEphemeralKey()
                            .take(1)
                            .flatMap(key -> execute(new SubscribeStripePlan(planForPurchase.mspStripePlanId)))
                            .compose(RxUtils.applySchedulers())
                            .subscribe(event -> {
                                        if (isAttached()) view.setPurchaseInProgress(false);
                                        purchaseSucceeded = true;
                                        startCheckout();
                                    },
                                    error -> {
                                        if (isAttached()) view.setPurchaseInProgress(false);
                                        handleError(error);
                                    }
                            )
            );
        }
    }

    private static PlanData toPlanData(Plan model, Plan selectedPlan) {
        // legacyData and its description are dereferenced without checks, while the missing
        // strings below become empty strings.
        String version = model.legacyData.description.billingPlanExtraTitle;
        return new PlanData(model, emptyIfNull(model.mspBundleName),
                emptyIfNull(version),
                model.mspStripeAmount,
                emptyIfNull(model.mspStripeCurrency),
                emptyIfNull(model.legacyData.cyclePeriod),
                emptyIfNull(model.legacyData.description.descriptionForAndroid),
                model.equals(selectedPlan)
        );
    }

    private List<PlanData> mapPlans(Iterable<Plan> source) {
        final Plan selectedPlan = getSelectedPlan();
        // Observable.from over an Iterable emits synchronously, so blocking here returns at once;
        // an empty source yields an empty list.
        return Observable.from(source)
                .map(x -> toPlanData(x, selectedPlan))
                .toList()
                .toBlocking()
                .firstOrDefault(Collections.emptyList());
    }

    /**
     * Linear search by equals that returns -1 when the plan is absent or when plans are not loaded
     * yet.
     */
    private int indexOfPlan(final Plan plan) {
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).plan.equals(plan)) return i;
            }
        }

        return -1;
    }

    /**
     * Three-way result: the selected flag of the first equal entry, or null when plans are missing
     * or no entry matches.
     */
    private Boolean isPlanChecked(final Plan plan) {
        if (plans != null) {
            return Observable.from(plans)
                    .filter(planData -> planData.plan.equals(plan))
                    .map(planData -> planData.selected)
                    .toBlocking()
                    .firstOrDefault(null);
        }

        return null;
    }

    /**
     * Returns the plan of the first entry marked selected, or null when none is marked; if several
     * are marked, only the first counts.
     */
    private Plan getSelectedPlan() {
        if (plans != null) {
            return Observable.from(plans)
                    .filter(planData -> planData.selected)
                    .map(planData -> planData.plan)
                    .toBlocking()
                    .firstOrDefault(null);
        }

        return null;
    }

    private void setPlanChecked(final Plan plan, boolean checked) {
        if (plans != null) {
            int planIndex = indexOfPlan(plan);

            if (planIndex >= 0) {
                final PlanData planData = plans.get(planIndex);
                // PlanData is replaced with a copy from withSelected rather than changed in place.
                plans.set(planIndex, planData.withSelected(checked));
            }

            // The view is told the new state even for a plan that is not in the list, as long as
            // plans are loaded.
            view.setPlanChecked(plan, checked);
        }
    }

    // A plan value of "false" means there is no plan to switch to.
    private Boolean isUpgradeAvailable(ServicesStatusRequest.AdditionalServiceStatus serviceStatus) {
        if (serviceStatus != null) {
            // Only the first entry of each list is read, so both lists must be non-empty; the
            // result is true only with no downgrade and an existing upgrade.
            if (serviceStatus.downgradesTo.get(0).plan.equals("false") &&
                    !serviceStatus.upgradesTo.get(0).plan.equals("false")) {
                return true;
            }
        }

        return false;
    }

    private void startServiceUpgrade() {
        // Switches the service from its current plan to its first upgrade target, without using
        // the selected plan.
        if (serviceStatus != null && !serviceStatus.upgradesTo.get(0).plan.equals("false")) {
            String fromPlan = serviceStatus.plan;
            String toPlan = serviceStatus.upgradesTo.get(0).plan;

            // The guard stops a repeated payment-required callback from starting a second switch;
            // success releases it by unsubscribing.
            if (!RxJavaUtils.isSubscribed(upgradeServiceSubscription)) {
                view.setPurchaseInProgress(true);

                addLegacySubscription(
                        upgradeServiceSubscription = execute(new SwitchStripePlan(fromPlan, toPlan))
                                .compose(RxUtils.applySchedulers())
                                .subscribe(o -> {
                                    if (isAttached()) view.setPurchaseInProgress(false);
                                    purchaseSucceeded = true;
                                    startCheckout();
                                    RxJavaUtils.unSubscribe(upgradeServiceSubscription);
                                }, error -> {
                                    Timber.e("loadServiceStatus error: " + error.getMessage());
                                    view.setPurchaseInProgress(false);
                                    handleError(error);
                                })
                );
            }
        }
    }

    /**
     * Parcelable snapshot of the state that setState restores; the write order in writeToParcel
     * must match the read order in the Parcel constructor.
     */
    static class SavedState implements Parcelable {
        private final Boolean canContinue;
        private final boolean purchasePending;
        private final boolean purchaseSucceeded;
        private final List<PlanData> plans;

        SavedState(Boolean canContinue, boolean purchasePending, boolean purchaseSucceeded, List<PlanData> plans) {
            this.canContinue = canContinue;
            this.purchasePending = purchasePending;
            this.purchaseSucceeded = purchaseSucceeded;
            this.plans = plans;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps a null canContinue, which a single byte could not represent.
            dest.writeValue(this.canContinue);
            dest.writeByte((byte) (this.purchasePending ? 1 : 0));
            dest.writeByte((byte) (this.purchaseSucceeded ? 1 : 0));
            dest.writeTypedList(this.plans);
        }

        protected SavedState(Parcel in) {
            this.canContinue = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.purchasePending = in.readByte() != 0;
            this.purchaseSucceeded = in.readByte() != 0;
            // Relies on PlanData's CREATOR and reads the plans back into a new list.
            this.plans = in.createTypedArrayList(PlanData.CREATOR);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Receives the PaymentManager's calls while a purchase is pending. Errors become plain text
     * messages, and payment-required starts either the upgrade or the purchase. The progress and
     * message calls are forwarded, so the one-argument showProgressBar goes through the
     * presenter's counting override.
     */
    private class ScreenCallbacks implements PaymentSessionView {

        @Override
        public void showError(String error) {
            if (isAttached()) view.showMessageText(error);
        }

        @Override
        public void showPaymentRequired() {
            // When an upgrade is available, the existing service is switched rather than
            // subscribing to the selected plan.
            if (serviceStatus != null && isUpgradeAvailable(serviceStatus)) {
                startServiceUpgrade();
            } else {
                purchase();
            }
        }

        @Override
        public void showMessage(int messageId) {
            SelectBillingPlanPresenter.this.showMessage(messageId);
        }

        @Override
        public void showMessageManualDismiss(int messageId) {
            SelectBillingPlanPresenter.this.showMessageManualDismiss(messageId);
        }

        @Override
        public void showProgressBar(boolean show) {
            SelectBillingPlanPresenter.this.showProgressBar(show);
        }

        @Override
        public void showProgressBar(boolean show, int messageId) {
            SelectBillingPlanPresenter.this.showProgressBar(show, messageId);
        }

        @Override
        public void showProgressBar(boolean show, boolean translucentMask) {
            SelectBillingPlanPresenter.this.showProgressBar(show, translucentMask);
        }

        @Override
        public void showProgressBar(boolean show, int messageId, boolean translucentMask) {
            SelectBillingPlanPresenter.this.showProgressBar(show, messageId, translucentMask);
        }
    }
}
