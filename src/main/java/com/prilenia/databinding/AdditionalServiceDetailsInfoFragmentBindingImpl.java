/*
 * Keeps the additional service details screen in step with a ServiceDetailsViewModel and a
 * ServiceDetailsPresenter. It fills a RecyclerView from the view model's adapter and items, puts
 * the view model's message on a button, shows that button only while hasAvailabilityConditions
 * holds true, and makes a tap call the presenter's refresh. Setters and field-change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and
 * redraws just the views whose mask matches.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsPresenter;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds additional_service_details_info_fragment.xml: it holds serviceDetails, serviceSummary for the layout.
 */
public class AdditionalServiceDetailsInfoFragmentBindingImpl extends AdditionalServiceDetailsInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the view with id list slot 1 in the array that mapBindings fills, which is why the
        // constructor hands bindings[1] to the superclass as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView2;

    /**
     * flag 0x1L: serviceDetails.message, flag 0x2L: serviceDetails.hasAvailabilityConditions, flag 0x4L: serviceDetails,
     * flag 0x8L: serviceSummary, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdditionalServiceDetailsInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdditionalServiceDetailsInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch at once, matching
        // registration ids 0 and 1 in executeBindings and the two cases in onFieldChange.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Swaps the all-ones start value for the full-rebind bit 0x10, so the first pass fills
        // every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (BR.serviceDetails == variableId) {
            setServiceDetails((ServiceDetailsViewModel) variable);
            return true;
        }
        if (BR.serviceSummary == variableId) {
            setServiceSummary((ServiceDetailsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setServiceDetails(@Nullable ServiceDetailsViewModel serviceDetails) {
        this.mServiceDetails = serviceDetails;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.serviceDetails);
        super.requestRebind();
    }

    @Override
    public void setServiceSummary(@Nullable ServiceDetailsPresenter serviceSummary) {
        this.mServiceSummary = serviceSummary;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.serviceSummary);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits inside one lock means a change that lands during this
            // pass sets fresh bits and another rebind instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ServiceDetailsViewModel serviceDetails = mServiceDetails;
        final ServiceDetailsPresenter serviceSummary = mServiceSummary;
        // 0x15 is bits 0x10, 0x4 and 0x1: a full rebind, a new view model, or a change inside its
        // message field. A change to hasAvailabilityConditions alone sets 0x2, so it skips this
        // block and the list block (0x14) and runs only the visibility block (0x16).
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<CharSequence> message = serviceDetails != null ? serviceDetails.message : null;
            // Moves the watch on local id 0 to the current message field. With no view model this
            // passes null and drops the old watch, so an earlier model's field stops triggering
            // rebinds.
            updateRegistration(0, message);
            // The status text is the action the service's state offers (e.g. getting started).
            TextViewBindingAdapter.setText(mboundView2, message != null ? message.get() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableBoolean actionable = serviceDetails != null ? serviceDetails.hasAvailabilityConditions : null;
            updateRegistration(1, actionable);
            // Shown only for a non-null field that holds true; a missing view model hides the
            // button.
            ViewBindingAdapters.setVisible(mboundView2, actionable != null && actionable.get());
        }
        // With no view model the list keeps whatever adapter it had before.
        if ((dirtyFlags & 0x14L) != 0 && serviceDetails != null) {
            BindingRecyclerViewAdapters.setAdapter(list, ItemBinding.of(serviceDetails.adapter), serviceDetails.items, null, null, null, null);
        }
        // Bits 0x10 or 0x8. A null presenter removes the click listener; otherwise the listener
        // captures the presenter current at this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            // The action goes by the loaded state: plans for an available service, location for a pending one...
            mboundView2.setOnClickListener(serviceSummary == null ? null : view -> serviceSummary.refresh());
        }
    }
}
