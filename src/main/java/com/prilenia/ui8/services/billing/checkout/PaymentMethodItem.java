/*
 * Holds the bindable state of one payment method row: an observable label that starts as an empty
 * string, left and right icons that start unset, and a checked flag, all updatable through data
 * binding, next to the fixed payment method id and the listener the row reports to.
 */
package com.prilenia.ui8.services.billing.checkout;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;

public class PaymentMethodItem {
    public final ObservableField<CharSequence> label = new ObservableField<>("");
    public final ObservableField<Drawable> leftIcon = new ObservableField<>();
    public final ObservableField<Drawable> rightIcon = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();

    public final String paymentMethodId;
    public final PaymentMethodItemListener listener;

    public PaymentMethodItem(String paymentMethodId, PaymentMethodItemListener listener) {
        this.paymentMethodId = paymentMethodId;
        this.listener = listener;
    }

    public interface PaymentMethodItemListener extends ResultListener<String> {
        boolean matches(String id);
    }
}
