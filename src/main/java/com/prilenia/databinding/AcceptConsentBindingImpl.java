/*
 * Changes reach the views through a bit set. Each setter, and each change in one of the four
 * observed view-model fields, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings
 * takes the bits and clears them under the lock, then runs only the blocks whose mask meets them.
 * Each block re-registers its observable slot, so a view model that is replaced or nulled stops or
 * starts delivering changes. Every access to mDirtyFlags is synchronized on the binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.privacy.consent.AcceptConsentPresenterContract;
import com.prilenia.ui8.privacy.consent.AcceptConsentViewModel;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentListItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds fragment_accept_consent_ui8.xml: the view model's consent rows into the list, the select-all
 * checkbox (checked while every mandatory item is accepted, enabled while the state can change; a tap
 * asks the presenter to toggle the selection), the contact-us text shown as the view model says, and
 * the save button (enabled once every mandatory item is accepted) submitting the consent.
 */
public class AcceptConsentBindingImpl extends AcceptConsentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This maps contactUsText's id to index 1 in the bindings array. The views without ids are
     * found at their own indices 0, 2, 3 and 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contactUsText, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final CheckBox mboundView3;
    @NonNull
    private final Button mboundView4;

    /**
     * flag 0x1L: viewModel.items, flag 0x2L: viewModel.allAccepted, flag 0x4L: viewModel.canChangeState,
     * flag 0x8L: viewModel.showContactUs, flag 0x10L: viewModel, flag 0x20L: presenter, flag 0x40L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AcceptConsentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, indices 0 to 4, which the constructor then
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AcceptConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 items, 1 allAccepted, 2 canChangeState, 3 showContactUs.
        super(bindingComponent, root, 4, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The constructor clears the tag each view carried in the layout, once the view has been
        // mapped.
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first pass set every view even if no variable has
        // been set. With a null view model that means no list items, an unchecked and disabled
        // checkbox, a disabled save button and a hidden contact text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 0x40 lies in every mask, from 0x51 to 0x60, so all
            // five blocks run on the next pass.
            mDirtyFlags = 0x40L;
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
        if (BR.viewModel == variableId) {
            setViewModel((AcceptConsentViewModel) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((AcceptConsentPresenterContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AcceptConsentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 lies in the four view-model masks but not in 0x60, so replacing the view
            // model leaves the click listeners alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable AcceptConsentPresenterContract presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x20 hits only mask 0x60, so a new presenter rebinds just the two click
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableList and ObservableBoolean report.
        // Any other field id, or a slot outside 0 to 3, is ignored.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The slot number becomes its bit. For example, canChangeState in slot 2 sets 0x4,
            // which only mask 0x54 matches, so only the checkbox's enabled state is refreshed.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AcceptConsentViewModel viewModel = mViewModel;
        AcceptConsentPresenterContract presenter = mPresenter;
        if ((dirtyFlags & 0x51L) != 0) {
            ObservableList<BindableConsentListItem> items = viewModel == null ? null : viewModel.items;
            // This moves the listener from the previous list to the current one, or drops it when
            // items is null.
            updateRegistration(0, items);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(mboundView2,
                    viewModel == null ? null : ItemBinding.of(viewModel.itemBinding), items, null, null, null, null);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ObservableBoolean allAccepted = viewModel == null ? null : viewModel.allAccepted;
            updateRegistration(1, allAccepted);
            // A missing observable counts as false, so with no view model the box is unchecked and
            // saving is off.
            boolean accepted = allAccepted != null && allAccepted.get();
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView3, accepted);
            // The save button is driven by the same value as the checkbox, so it is enabled
            // exactly while the box shows checked.
            mboundView4.setEnabled(accepted);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            ObservableBoolean canChangeState = viewModel == null ? null : viewModel.canChangeState;
            updateRegistration(2, canChangeState);
            mboundView3.setEnabled(canChangeState != null && canChangeState.get());
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ObservableBoolean showContactUs = viewModel == null ? null : viewModel.showContactUs;
            updateRegistration(3, showContactUs);
            contactUsText.setVisibility(showContactUs != null && showContactUs.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The lambdas capture the presenter read at the start of this pass. A null presenter
            // removes both listeners.
            mboundView3.setOnClickListener(presenter == null ? null : view -> presenter.toggleSelectAll());
            mboundView4.setOnClickListener(presenter == null ? null : view -> presenter.submitConsent());
        }
    }
}
