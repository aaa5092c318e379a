// Stand-in for com.stripe.android.EphemeralKeyUpdateListener (stripe-android): takes an ephemeral key's JSON.
package com.stripe.android;

public interface EphemeralKeyUpdateListener {

    void onKeyUpdate(String stringRawKey);
}
