/*
 * Loads agreement text on each resume from one of two sources and pushes it to the view. The
 * per-service terms for serviceId are used when hasServicesTerms is set, and the controller
 * agreement otherwise. A missing, empty or failed result falls back to the static link. Each
 * source keeps its own subscription, which also acts as an in-flight guard, and accept simply
 * tells the view to finish.
 */
package com.prilenia.ui8.services.billing.eula;

import android.text.TextUtils;

import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.controller.actions.ControllerEulaRequest;
import com.lordemex.domain.usecase2.GetTermsOfServicesAction;

import rx.Subscription;

public class BillingPlanEulaPresenterImpl extends BasePresenter<BillingPlanEulaView> implements BillingPlanEulaPresenter {

    private long serviceId;
    private boolean hasServicesTerms;
    private Subscription servicesSubscription;
    private Subscription eulaSubscription;

    protected BillingPlanEulaPresenterImpl(BillingPlanEulaView view, long serviceId, boolean hasServicesTerms) {
        super(view);

        this.serviceId = serviceId;
        this.hasServicesTerms = hasServicesTerms;
    }

    private void loadEula() {
        // A subscription that is still active means an earlier request has not finished, so a
        // second resume does not start a duplicate load.
        if (!RxJavaUtils.isUnSubscribed(eulaSubscription)) {
            return;
        }
        showProgressBar(true);
        eulaSubscription = executeUseCaseWithProgress(new ControllerEulaRequest(), true).subscribe(eula -> {
                    // Covers both a null response and a blank eula string.
                    if (eula != null && !TextUtils.isEmpty(eula.eula)) {
                        view.showEulaText(eula.eula);
                    } else {
                        view.showStaticLink();
                    }
                    // Unsubscribing after delivery marks the request as done, which lets the next
                    // resume load again.
                    eulaSubscription.unsubscribe();
                    showProgressBar(false);
                }, (ignored) -> {
                    showProgressBar(false);
                    eulaSubscription.unsubscribe();
                    view.showStaticLink();
                });
    }

    private void loadServicesEula() {
        if (!RxJavaUtils.isUnSubscribed(servicesSubscription)) {
            return;
        }
        showProgressBar(true);
        servicesSubscription = executeUseCaseWithProgress(new GetTermsOfServicesAction(serviceId), true).subscribe(services -> {
                    if (services != null && !TextUtils.isEmpty(services.description)) {
                        view.showEulaText(services.description);
                    } else {
                        view.showStaticLink();
                    }
                    showProgressBar(false);
                    servicesSubscription.unsubscribe();
                },
                (ignored) -> {
                    view.showStaticLink();
                    showProgressBar(false);
                    servicesSubscription.unsubscribe();
                });
    }

    @Override public void accept() {
        view.finishWithResult();
    }

    @Override public void resume() {
        super.resume();

        // The flag fixed at construction picks the source; nothing in this class changes it
        // afterwards.
        if (hasServicesTerms) {
            loadServicesEula();
        } else {
            loadEula();
        }
    }
}
