/*
 * Binds the emergency-contact list screen from two variables: contactState supplies the row
 * adapter setup and two ObservableBooleans, while contactList supplies the click actions.
 * addEnabled in slot 0 enables the add button, and loadingVisible in slot 1 shows the finish
 * button; a change to either sets bit 0x1 or 0x2 through onFieldChange. Setting contactState (0x8)
 * or contactList (0x4) requests a rebind, and executeBindings routes each bit to the views it
 * affects.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactListActions;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_emergency_contact_list_ui8.xml: the contact rows of the state's list, the add button,
 * enabled while a contact may be added, which asks the actions to add one, and the finish button, shown
 * in the set-up (the state's loadingVisible is the presenter's showFinishButton), which activates the
 * service with the contacts.
 */
public class ContactsListBinding2Impl extends ContactsListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.addButton, 2);
        // These are slots 1 to 3 of the bindings array. The recycler view goes to the base class,
        // and the two buttons are kept here.
        sViewsWithIds.put(R.id.finish_button, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button addButton;
    @NonNull
    private final Button finishButton;

    /**
     * flag 0x1L: contactState.addEnabled, flag 0x2L: contactState.loadingVisible, flag 0x4L: contactList,
     * flag 0x8L: contactState, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContactsListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactsListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for addEnabled and slot 1 for loadingVisible.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addButton = (Button) bindings[2];
        this.finishButton = (Button) bindings[3];
        setRootTag(root);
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
        // Only contactState is reachable through setVariable, under the id viewModel; contactList
        // must be set directly with setContactList.
        if (BR.viewModel == variableId) {
            setContactState((EmergencyContactListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContactList(@Nullable EmergencyContactListActions contactList) {
        this.contactList = contactList;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Unlike setContactState, no property change is announced here.
        super.requestRebind();
    }

    @Override
    public void setContactState(@Nullable EmergencyContactListViewModel contactState) {
        this.contactState = contactState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // Only notifications carrying BR._all are accepted; any other field id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Any slot other than 0 is treated as slot 1. For example, slot 0 sets bit 0x1 and
            // slot 1 sets bit 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        EmergencyContactListViewModel state = contactState;
        EmergencyContactListActions actions = contactList;
        // Mask 0x19 covers addEnabled, a new state or invalidate-all. A null state or field
        // disables the add button.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean addEnabled = state == null ? null : state.addEnabled;
            updateRegistration(0, addEnabled);
            addButton.setEnabled(addEnabled != null && addEnabled.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean loadingVisible = state == null ? null : state.loadingVisible;
            updateRegistration(1, loadingVisible);
            // The finish button's visibility follows loadingVisible; when it is false or null, or
            // there is no state, false is passed to setVisible.
            ViewBindingAdapters.setVisible(finishButton, loadingVisible != null && loadingVisible.get());
        }
        // The adapter is set only when the state is non-null, so clearing contactState leaves the
        // last adapter on the recycler view.
        if ((dirtyFlags & 0x18L) != 0 && state != null) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, state.itemBinding, state.diffCallback, null, null, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The listeners depend only on contactList (0x4) and invalidate-all; with no actions,
            // both buttons lose their listeners.
            addButton.setOnClickListener(actions == null ? null : view -> actions.onAddContact());
            finishButton.setOnClickListener(actions == null ? null : view -> actions.activateService());
        }
    }
}
