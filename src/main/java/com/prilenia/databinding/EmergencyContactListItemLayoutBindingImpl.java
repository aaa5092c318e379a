/*
 * Renders one emergency contact into its row. setContact stores the item, marks it dirty and
 * requests a rebind. executeBindings later copies the title and subtitle into the text views,
 * shows the delete button only for a primary contact, and installs tap listeners that pass the
 * item's contact to its callback. The item has no observable fields, so onFieldChange reports
 * nothing, and the row changes only when setContact or invalidateAll runs again.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactItem;

/**
 * Binds emergency_contact_list_item_layout.xml: the contact's title and subtitle, the delete button
 * shown while the contact can be removed; a tap on the row and on delete go to the row's callback.
 */
public class EmergencyContactListItemLayoutBindingImpl extends EmergencyContactListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings builds and the private
        // constructor reads: 1 title, 2 subtitle, 3 delete.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.deleteButton, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: contact, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EmergencyContactListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root row and 1 to 3 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmergencyContactListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the invalidate-all bit alone, so
        // the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only the viewModel id is accepted here, and it routes to setContact. Any other id
        // returns false to report that it is unknown.
        if (BR.viewModel == variableId) {
            setContact((EmergencyContactItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setContact(@Nullable EmergencyContactItem contact) {
        this.mContact = contact;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setContact that arrives during this
            // pass sets fresh flags and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmergencyContactItem contact = mContact;
        // Mask 0x3 covers both the contact bit and invalidate-all, and either one rebinds the
        // whole row.
        if ((dirtyFlags & 0x3L) != 0) {
            titleText.setText(contact == null ? null : contact.title);
            subtitleText.setText(contact == null ? null : contact.subtitle);
            ViewBindingAdapters.setVisible(deleteButton, contact != null && contact.primary);
            // A null contact clears both listeners. Otherwise each lambda captures this pass's
            // contact, so a later setContact takes effect only after the next pass replaces the
            // listeners.
            mboundView0.setOnClickListener(contact == null ? null : view -> contact.callback.onReceived(contact.contact));
            deleteButton.setOnClickListener(contact == null ? null : view -> contact.callback.onRemoveRequested(contact.contact));
        }
    }
}
