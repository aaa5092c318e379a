/*
 * Coordinates a Stripe PaymentSession with the account's billing data and the saved cards screen.
 * Construction refreshes the ephemeral key and starts an asynchronous initialization whose outcome
 * is pushed into a BehaviorSubject; attachView reads that outcome and either checks the selected
 * payment method or shows an error. Results from the cards screen reinitialize the session, other
 * activity results go to the PaymentSession, and session callbacks update the attached view and
 * the last PaymentSessionData. The host must forward handleActivityResult, saveState and
 * onDestroy.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageView;
import com.prilenia.ui8.services.billing.checkout.PaymentFlowHandler;
import com.prilenia.ui8.services.billing.checkout.PaymentManager;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.prilenia.ui8.utils.BillingUtils;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionConfig;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.model.Address;
import com.stripe.android.model.ShippingInformation;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.Mailing;
import com.lordemex.data.service.mios.models.controller.Phone;
import com.lordemex.data.service.mios.models.utils.ErrorBodyContent;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;

import java.io.IOException;
import java.util.List;

import rx.Observable;

import retrofit2.adapter.rxjava.HttpException;

public class PaymentSessionManager implements PaymentSession.PaymentSessionListener, PaymentManager {

    private final Activity activity;
    private PaymentSessionView listener;
    private final PaymentSession paymentSession;
    private PaymentSessionData paymentSessionData;
    /**
     * Replays the latest initialization result, so a view attached after initialization finished
     * still receives it.
     */
    private final rx.subjects.BehaviorSubject<Boolean> paymentResultSubject;
    private final PaymentFlowHandler paymentFlow;

    public PaymentSessionManager(Activity activity, Bundle savedInstanceState) {
        {
            paymentResultSubject = rx.subjects.BehaviorSubject.create();
            StripeEphemeralKeyProvider.refreshKey();
            this.activity = activity;
            paymentSession = new PaymentSession(activity);
            initPaymentSession(savedInstanceState);
            paymentFlow = new CardsListLauncher(activity);
        }
    }

    /**
     * Without billing data the address is empty and the name null; the country is set only when
     * present, and the phone is the first entry of the phone list, or null when that list is empty
     * or missing.
     */
    private ShippingInformation buildShippingInfo(AccountData accountData) {
        final Mailing billing = accountData.billing;
        final Address.Builder addressBuilder = new Address.Builder();
        String name = null;
        String phone = null;
        if (billing != null) {
            addressBuilder
                    .setCity(billing.city)
                    .setLine1(billing.address1)
                    .setPostalCode(billing.postalCode)
                    .setState(billing.state);
            if (billing.country != null) {
                addressBuilder.setCountry(billing.country);
            }
            name = BillingUtils.getBillingName(activity, billing.firstName, billing.lastName);
        }
        final List<Phone> phones = accountData.phone;
        if (phones != null && phones.size() > 0) {
            phone = accountData.phone.get(0).phone;
        }
        return new ShippingInformation(addressBuilder.build(), name, phone);
    }

    private void initPaymentSession(Bundle savedInstanceState) {
        // Captures the view attached at call time; a view attached later gets no progress updates
        // from this run.
        final PaymentSessionView paymentSessionView = listener;
        if (paymentSessionView != null)
            paymentSessionView.showProgressBar(true, R.string.loading_protect);
        // Zip waits for both account data and a key; the mapper keeps the account data and take(1)
        // limits this to one pair.
        Observable.zip(new GetAccountDataUseCase().execute(),
                StripeEphemeralKeyProvider.getEphemeralKey(), AccountDataMapper.INSTANCE).take(1).compose(RxUtils.applySchedulers())
                .subscribe(accountData ->
                {
                    if (paymentSessionView != null) paymentSessionView.showProgressBar(false);
                    PaymentSessionConfig config = new PaymentSessionConfig.Builder()
                            .setShippingInfoRequired(false)
                            .setShippingMethodsRequired(false)
                            .setPrepopulatedShippingInfo(buildShippingInfo(accountData))
                            .build();
                    // The boolean from init becomes the initialization result; a loading error
                    // pushes false instead.
                    if (paymentSession.init(this, config, savedInstanceState)) {
                        paymentResultSubject.onNext(Boolean.TRUE);
                    } else {
                        paymentResultSubject.onNext(Boolean.FALSE);
                    }
                }, t ->
                {
                    if (paymentSessionView != null) paymentSessionView.showProgressBar(false);
                    paymentResultSubject.onNext(Boolean.FALSE);
                    timber.log.Timber.e(t, "error on stripe initialization ");
                });
    }

    /**
     * Ready only when the last reported data can be charged, a payment method id is selected and
     * its suffix is not the cached rejected one.
     */
    private boolean isPaymentReadyToCharge() {

        final String selectedToken = paymentSession.getPaymentSessionData().getSelectedPaymentMethodId();
        return paymentSessionData != null && paymentSessionData.isPaymentReadyToCharge()
                && selectedToken != null && !PaymentIdCache.isInvalidPaymentId(selectedToken);
    }

    private void ensurePaymentMethod(PaymentSessionView listener) {
        if (isPaymentReadyToCharge()) {
            listener.showPaymentRequired();
        } else {
            paymentFlow.launch(listener, true);
        }
    }

    @Override
    public void rememberInvalidPaymentId() {
        final String selectedToken = paymentSession.getPaymentSessionData().getSelectedPaymentMethodId();
        // A null or empty selection is skipped, leaving any stored id untouched.
        if (!TextUtils.isEmpty(selectedToken)) {
            PaymentIdCache.saveInvalidPaymentId(selectedToken);
        }
    }

    @Override
    public boolean hasSelectedPaymentMethod() {
        return paymentSession.getPaymentSessionData().getSelectedPaymentMethodId() != null;
    }

    @Override
    public void attachView(PaymentSessionView listener) {
        this.listener = listener;
        listener.showProgressBar(true, R.string.loading_protect);
        // take(1) delivers a single result, so a later reinitialization does not call back this
        // subscription; errors count as a failed initialization.
        paymentResultSubject.compose(RxUtils.applySchedulers())
                .take(1)
                .onErrorReturn(throwable -> false)
                .subscribe(result ->
                {
                    listener.showProgressBar(false);
                    if (result) {
                        ensurePaymentMethod(listener);
                    } else {
                        listener.showMessage(R.string.error);
                    }
                });
    }

    @Override
    public Pair<DeclineReason, String> mapError(HttpException e) {
        ErrorBodyContent body = null;
        try {
            // Read or parse failures, including a missing error body, are logged and leave body
            // null.
            body = Json.get().fromJson(e.response().errorBody().string(), ErrorBodyContent.class);
        } catch (IOException | RuntimeException exception) {
            timber.log.Timber.e("error interpreting subscription exception: " + exception.getMessage());
        }
        // A body message's code picks the DeclineReason, so code card_declined gives card_declined
        // with the body's text; otherwise the result is unknown with the exception's own message.
        if (body != null && body.msg != null) {
            return new Pair<>(DeclineReason.fromString(body.msg.code), body.msg.message);
        } else {
            return new Pair<>(DeclineReason.unknown, e.getMessage());
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful cards screen result reinitializes the session with no saved state, pushing
        // a new result into the subject.
        if (paymentFlow.handleResult(requestCode, resultCode, data)) {
            initPaymentSession(null);
            return true;
        } else {
            return paymentSession.handlePaymentData(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        paymentSession.onDestroy();
    }

    public void saveState(Bundle outState) {
        paymentSession.savePaymentSessionInstanceState(outState);
    }

    @Override
    public void onCommunicatingStateChanged(boolean b) {
        if (listener != null) {
            listener.showProgressBar(b);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Messages that are null, or that arrive with no view attached, are not shown; the error
        // code is unused.
        if (errorMessage != null) {
            if (listener != null) {
                listener.showError(errorMessage);
            }
        }
    }

    @Override
    public void onPaymentSessionDataChanged(PaymentSessionData data) {
        paymentSessionData = data;
        // The data is always stored, but the payment required screen is shown only when it can be
        // charged and its payment result is "incomplete".
        if (data.isPaymentReadyToCharge() && "incomplete".equals(data.getPaymentResult())) {
            if (listener != null) {
                listener.showPaymentRequired();
            }
        }
    }

    public interface PaymentSessionView extends MessageView {
        void showError(String errorMessage);

        void showPaymentRequired();
    }
}
