/*
 * Base binding that keeps one ImageView and a PaymentMethodItem model slot. The constructor stores
 * the view and passes the observed-field count on to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;

public abstract class BillingImageBinding extends ViewDataBinding {

    // views
    public final ImageView imageView;
    // variables
    protected PaymentMethodItem model;

    protected BillingImageBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , ImageView i0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = i0;
    }
}
