/*
 * Binds one saved card row to a PaymentMethodItem whose label, left icon, right icon and checked
 * state are observable fields. setModel or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings registers the four fields in slots 0 to 3, writes their values to the views and
 * sets the row's click listener. onFieldChange maps a later change in any of those fields to its
 * slot's bit, so the next pass rebinds.
 */
package com.prilenia.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;

/**
 * Binds stripe_card_list_item.xml, one saved card: the left icon (the checkmark) shows on the
 * checked card, the text is the card's label, imageView its brand icon (the right icon). A tap on
 * the row hands the card's payment method id to the item's listener. The item's fields are
 * observed, since the factory updates a known card's item in place.
 */
public class BillingImageBindingImpl extends BillingImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the brand icon has an id; the root, checkmark and label are found by their binding
        // tags at indices 0 to 2.
        sViewsWithIds.put(R.id.imageView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: model.label, flag 0x2L: model.leftIcon, flag 0x4L: model.rightIcon, flag 0x8L:
     * model.checked, flag 0x10L: model, flag 0x20L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BillingImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 entries: the root, the checkmark, the label and the image view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BillingImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observable field of the item.
        super(bindingComponent, root, 4, (ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 23: the row's PaymentMethodItem, as CardsListAdapterConfig's item binding sets it.
        if (BR.viewModel == variableId) {
            setModel((PaymentMethodItem) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable PaymentMethodItem model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are accepted whatever the fieldId; slot n sets 1L << n, so checked in slot
        // 3 sets 0x8L.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethodItem model = this.model;
        // 0x3fL covers every flag, so a change in any one field rewrites all four views.
        if ((dirtyFlags & 0x3fL) != 0) {
            ObservableField<CharSequence> label = model == null ? null : model.label;
            ObservableField<Drawable> leftIcon = model == null ? null : model.leftIcon;
            ObservableField<Drawable> rightIcon = model == null ? null : model.rightIcon;
            ObservableBoolean checked = model == null ? null : model.checked;
            updateRegistration(0, label);
            updateRegistration(1, leftIcon);
            updateRegistration(2, rightIcon);
            // Registering a null field clears its slot, so with a null model the previous item is
            // no longer observed.
            updateRegistration(3, checked);
            mboundView1.setImageDrawable(leftIcon == null ? null : leftIcon.get());
            // The visibility flag is true only when checked is non-null and set; a null model
            // passes false.
            ViewBindingAdapters.setVisible(mboundView1, checked != null && checked.get());
            TextViewBindingAdapter.setText(mboundView2, label == null ? null : label.get());
            imageView.setImageDrawable(rightIcon == null ? null : rightIcon.get());
        }
        // Only a new model (0x10L) or invalidate all (0x20L) reattaches the listener. The lambda
        // reads listener and paymentMethodId from this pass's model when tapped, and a null model
        // or listener leaves the row with no click listener.
        if ((dirtyFlags & 0x30L) != 0) {
            mboundView0.setOnClickListener(model == null || model.listener == null ? null
                    : view -> model.listener.onReceived(model.paymentMethodId));
        }
    }
}
