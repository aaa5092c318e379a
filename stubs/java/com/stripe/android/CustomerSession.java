// Stand-in for com.stripe.android.CustomerSession (stripe-android 8.7.0): the session of the customer that the
// ephemeral key from the app's backend names (EphemeralKeyProvider), whose requests StripeServers answers in
// place of Stripe's servers. It asks for the key when created and answers each request once the key is in, on
// the main thread, as the SDK does.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerSource;
import com.stripe.android.model.Source;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CustomerSession {

    public interface CustomerRetrievalListener {
        void onCustomerRetrieved(Customer customer);

        void onError(int errorCode, String errorMessage, StripeError stripeError);
    }

    public interface SourceRetrievalListener {
        void onSourceRetrieved(Source source);

        void onError(int errorCode, String errorMessage, StripeError stripeError);
    }

    private static final String API_VERSION = "2017-06-05";

    private static CustomerSession instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Runnable> waitingForKey = new ArrayList<>();
    private String customerId;

    private CustomerSession() {
    }

    /**
     * The key is asked for once, here, and never refreshed, unlike the SDK, which asks the
     * provider again as the key nears expiry.
     */
    public static void initCustomerSession(EphemeralKeyProvider keyProvider) {
        instance = new CustomerSession();
        keyProvider.createEphemeralKey(API_VERSION, instance::onKeyUpdate);
    }

    /** As the SDK's: only after initCustomerSession. */
    public static CustomerSession getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Attempted to get instance of CustomerSession without initialization.");
        }
        return instance;
    }

    /** The key's JSON names its customer in associated_objects. */
    private synchronized void onKeyUpdate(String rawKey) {
        try {
            customerId = new JSONObject(rawKey).getJSONArray("associated_objects").getJSONObject(0).getString("id");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an ephemeral key: " + rawKey, e);
        }
        for (Runnable request : waitingForKey) {
            mainThread.post(request);
        }
        waitingForKey.clear();
    }

    private synchronized void whenKeyed(Runnable request) {
        if (customerId == null) {
            waitingForKey.add(request);
        } else {
            mainThread.post(request);
        }
    }

    private Customer currentCustomer() {
        StripeServers.CustomerRecord record = StripeServers.customer(customerId);
        synchronized (record) {
            List<CustomerSource> sources = new ArrayList<>();
            for (Source source : record.sources) {
                sources.add(new CustomerSource(source));
            }
            return new Customer(record.id, sources, record.defaultSource);
        }
    }

    private static StripeError noSuchSource(String sourceId) {
        return new StripeError("invalid_request_error", "No such source: " + sourceId, "resource_missing");
    }

    /**
     * Reads the customer record afresh on every call, while the SDK may answer from a customer it
     * fetched within the last minute without a new request.
     */
    public void retrieveCurrentCustomer(CustomerRetrievalListener listener) {
        whenKeyed(() -> listener.onCustomerRetrieved(currentCustomer()));
    }

    public void updateCurrentCustomer(CustomerRetrievalListener listener) {
        retrieveCurrentCustomer(listener);
    }

    /** Attaches a created source; the customer's first source becomes its default, as on Stripe. */
    public void addCustomerSource(Context context, String sourceId, String sourceType, SourceRetrievalListener listener) {
        whenKeyed(() -> {
            Source source = StripeServers.source(sourceId);
            if (source == null || !source.getType().equals(sourceType)) {
                listener.onError(404, "No such source: " + sourceId, noSuchSource(sourceId));
                return;
            }
            StripeServers.CustomerRecord record = StripeServers.customer(customerId);
            synchronized (record) {
                record.sources.add(source);
                if (record.defaultSource == null) {
                    record.defaultSource = sourceId;
                }
            }
            listener.onSourceRetrieved(source);
        });
    }

    public void setCustomerDefaultSource(Context context, String sourceId, String sourceType, CustomerRetrievalListener listener) {
        whenKeyed(() -> {
            StripeServers.CustomerRecord record = StripeServers.customer(customerId);
            synchronized (record) {
                Source source = StripeServers.source(sourceId);
                if (source == null || !record.sources.contains(source)) {
                    listener.onError(404, "No such source: " + sourceId, noSuchSource(sourceId));
                    return;
                }
                record.defaultSource = sourceId;
            }
            listener.onCustomerRetrieved(currentCustomer());
        });
    }

    /** Detaches a source; where it was the default, the source added last becomes the default, as on Stripe. */
    public void deleteCustomerSource(Context context, String sourceId, SourceRetrievalListener listener) {
        whenKeyed(() -> {
            StripeServers.CustomerRecord record = StripeServers.customer(customerId);
            Source source = StripeServers.source(sourceId);
            synchronized (record) {
                if (source == null || !record.sources.remove(source)) {
                    listener.onError(404, "No such source: " + sourceId, noSuchSource(sourceId));
                    return;
                }
                if (sourceId.equals(record.defaultSource)) {
                    record.defaultSource = record.sources.isEmpty() ? null : record.sources.get(record.sources.size() - 1).getId();
                }
            }
            listener.onSourceRetrieved(source);
        });
    }
}
