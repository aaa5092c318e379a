// Stand-in for com.stripe.android.EphemeralKeyProvider (stripe-android): the app fetches a customer's
// ephemeral key from its own backend and hands the key's JSON to the listener.
package com.stripe.android;

public interface EphemeralKeyProvider {

    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
