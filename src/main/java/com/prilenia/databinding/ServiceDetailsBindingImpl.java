/*
 * Binds the service description screen to a DescriptionViewModel and shows its observable title in
 * detailText. setDetailsViewModel stores the model and marks flag 0x1. executeBindings registers
 * the model's title at local slot 0 and sets the text. Later changes to that title arrive through
 * onFieldChange as flag 0x4, so the text follows the title without another setter call. The title
 * and footer areas are ViewStubs wrapped in ViewStubProxy, and this class binds nothing into them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.details.description.DescriptionViewModel;

/**
 * Binds additional_service_description_fragment_ui8.xml to ServiceDetailsBinding: it holds detailsViewModel.
 */
public class ServiceDetailsBindingImpl extends ServiceDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 3 are stubs and slot 2 is the text view; with the root at 0 that makes four
        // slots.
        sViewsWithIds.put(R.id.includedTitle, 1);
        sViewsWithIds.put(R.id.detailText, 2);
        sViewsWithIds.put(R.id.includedFooter, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: detailsViewModel, flag 0x2L: invalidate all, flag 0x4L: detailsViewModel.title.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServiceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServiceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, for the observed title. Each stub is wrapped in a ViewStubProxy so its
        // layout can be inflated later.
        super(bindingComponent, root, 1, new ViewStubProxy((ViewStub) bindings[1]), (TextView) bindings[2], new ViewStubProxy((ViewStub) bindings[3]));
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Gives each proxy this binding as its container, which the proxy uses when its stub is
        // inflated.
        this.includedTitle.setContainingBinding(this);
        this.includedFooter.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x7 test below, so the first pass always sets the text.
            mDirtyFlags = 0x2L;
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
        if (BR.detailsViewModel == variableId) {
            setDetailsViewModel((DescriptionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDetailsViewModel(@Nullable DescriptionViewModel detailsViewModel) {
        this.mDetailsViewModel = detailsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title, is observed. Its change raises 0x4, which the 0x7 mask in
        // executeBindings picks up.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
        DescriptionViewModel detailsViewModel = mDetailsViewModel;
        // The 0x7 mask covers a new model (0x1), invalidate all (0x2) and a title change (0x4).
        // For example, after title.set the snapshot is 0x4, so only the title is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<CharSequence> title = detailsViewModel != null ? detailsViewModel.title : null;
            // Registering on each pass moves the listener to the current model's title; with no
            // model it passes null and the listener is removed.
            updateRegistration(0, title);
            // With no model, or no title field, the text is cleared.
            TextViewBindingAdapter.setText(detailText, title != null ? title.get() : null);
        }
    }
}
