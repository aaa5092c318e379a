package com.prilenia.ui8.stripe;

import com.stripe.android.CustomerSession;
import com.stripe.android.EphemeralKeyUpdateListener;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.billing.FetchStripeKey;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * Helper class to fetch the Stripe ephemeral key from the backend.
 * <p>
 * Handing the key to Stripe is done in two steps, which can finish in either order:
 * <br> (1) #ephemeralKeyListener to be initialized by the customer session
 * <br> (2) retrieve the Stripe Key from the backend
 * <p>
 * Whichever of these two steps finishes last delivers the key to the listener.
 */
public final class StripeEphemeralKeyProvider {

    private static Subscription subscription;

    private static EphemeralKeyUpdateListener ephemeralKeyListener;
    private static FetchStripeKey.StripeKeyResult cachedKey;
    private static BehaviorSubject<FetchStripeKey.StripeKeyResult> keySubject = BehaviorSubject.create();

    /**
     * Returns the key subject; if there is no key or it has expired, a new one is requested.
     */
    public static Observable<FetchStripeKey.StripeKeyResult> getEphemeralKey() {
        FetchStripeKey.StripeKeyResult ephemeralKey = keySubject.getValue();
        // expires is in seconds, so the clock is divided by 1000. For example, expires 1700 is
        // stale once the clock passes 1,700,000 ms.
        if (ephemeralKey == null || ephemeralKey.response.expires < System.currentTimeMillis() / 1000L) {
            // Pushing null clears the held value, so requestKey sees no key and is allowed to
            // fetch.
            keySubject.onNext(null);
            cachedKey = null;

            refreshKey();
        }

        return keySubject;
    }


    private static void ensureCustomerSession() {
        // The session is set up only once. Its callback may arrive before or after the fetch
        // completes.
        if (ephemeralKeyListener == null) {
            CustomerSession.initCustomerSession((apiVersion, updateListener) -> {
                ephemeralKeyListener = updateListener;

                deliverKey();
            });
        }
    }

    public static void refreshKey() {
        ensureCustomerSession();

        requestKey();
    }

    private static void requestKey() {
        // Skips fetching while a fetch is in flight, or while a key is held or waiting for
        // delivery.
        if (!RxJavaUtils.isSubscribed(subscription) && keySubject.getValue() == null && cachedKey == null) {
            subscription = new FetchStripeKey().execute().subscribe(result -> {
                if (result != null) {
                    cachedKey = result;

                    deliverKey();
                } else {
                    onKeyError(new Throwable());
                }
            }, error -> onKeyError(error));
        }
    }

    private static void onKeyError(Throwable error) {
        keySubject.onError(error);
        // The errored subject can emit nothing more, so a fresh one replaces it. Callers that
        // already hold the old subject see only the error.
        keySubject = BehaviorSubject.create();

        error.printStackTrace();
    }

    /**
     * Resets all static state, so the next getEphemeralKey starts a new session and a new fetch.
     */
    public static void clear() {
        RxJavaUtils.unSubscribe(subscription);
        ephemeralKeyListener = null;
        cachedKey = null;
        keySubject = BehaviorSubject.create();
    }

    private static void deliverKey() {
        final EphemeralKeyUpdateListener listener = ephemeralKeyListener;
        final FetchStripeKey.StripeKeyResult key = cachedKey;
        if (listener != null && key != null) {
            listener.onKeyUpdate(key.json);
            // The key is delivered once. Clearing it keeps a later listener callback from
            // resending it.
            cachedKey = null;
            keySubject.onNext(key);
        }
    }


}
