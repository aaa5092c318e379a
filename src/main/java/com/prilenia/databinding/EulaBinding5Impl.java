/*
 * Shows the observable text of a BillingPlanEulaViewModel in a text view and makes the button at
 * binding index 3 call the model's presenterSource. setEulaViewModel sets bit 0x2 and requests a
 * rebind. executeBindings then registers the model's text field in observable slot 0. Later
 * changes to that field come back through onFieldChange as bit 0x1 and refresh only the text.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.billing.eula.BillingPlanEulaViewModel;

/**
 * Binds activity_billing_plan_eula_ui8.xml to EulaBinding5: the view model's text shows in the
 * text view, and text set later by the presenter shows too.
 */
public class EulaBinding5Impl extends EulaBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices in the bindings array: 1 toolbar, 2 text view. Index 3 is a view without an id
        // that mapBindings finds by its binding tag.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView textView;
    @NonNull
    private final android.widget.Button mboundView3;

    /**
     * flag 0x1L: eulaViewModel.text, flag 0x2L: eulaViewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EulaBinding5Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EulaBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the model's text field.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[2];
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which both masks include, so the first pass binds both the text and
            // the click listener.
            mDirtyFlags = 0x4L;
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
        if (BR.eulaViewModel == variableId) {
            setEulaViewModel((BillingPlanEulaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEulaViewModel(@Nullable BillingPlanEulaViewModel eulaViewModel) {
        this.mEulaViewModel = eulaViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eulaViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notice on slot 0 marks the text dirty. Every other call returns
        // false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x7 joins the text, model and invalidate-all bits. A text change alone (0x1)
        // therefore runs just this block and leaves the listener in place.
        if ((dirtyFlags & 0x7L) != 0) {
            BillingPlanEulaViewModel viewModel = mEulaViewModel;
            ObservableField<CharSequence> text = viewModel != null ? viewModel.text : null;
            updateRegistration(0, text);
            TextViewBindingAdapter.setText(this.textView, text != null ? text.get() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Agreeing goes through the presenter's accept(), which closes the screen with its result.
            BillingPlanEulaViewModel viewModel = mEulaViewModel;
            // The lambda captures this pass's model, so a replaced model takes effect only after
            // its 0x2 bit triggers the next pass. With no model, the listener is cleared.
            this.mboundView3.setOnClickListener(viewModel == null ? null : view -> viewModel.presenterSource.call());
        }
    }
}
