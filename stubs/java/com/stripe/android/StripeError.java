// Stand-in for com.stripe.android.StripeError (stripe-android): the error a billing request was refused with.
package com.stripe.android;

public class StripeError {

    public final String type;
    public final String message;
    public final String code;

    public StripeError(String type, String message, String code) {
        this.type = type;
        this.message = message;
        this.code = code;
    }
}
