// Stand-in for com.stripe.android.model.StripeSourceTypeModel (stripe-android): the data of a source's type.
package com.stripe.android.model;

public abstract class StripeSourceTypeModel {
}
