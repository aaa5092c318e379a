/*
 * Binds a layout whose only mapped view is its LinearLayout root and accepts an
 * EmergencyContactItem through setVariable. No local fields are observed, so onFieldChange always
 * returns false. executeBindings only clears the pending flags.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactItem;

public class ContactsListBinding extends PlaceholderBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null because no view is looked up by id; mapBindings finds only the root, in a one-slot
     * array.
     */
    private static final SparseIntArray VIEW_IDS = null;
    // views
    private final LinearLayout rootLayout;

    // 0x2: full rebind
    private long dirtyFlags = -1L;

    public ContactsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));}

    private ContactsListBinding(DataBindingComponent bindingComponent, View root,
            Object[] v) {
        // Zero local fields, so nothing is registered for change tracking.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) v[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set until the first executeBindings, so hasPendingBindings reports true
        // until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 23 routes to setContact; any other id returns false.
        if (23 == variableId) {
            setContact((EmergencyContactItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContact(EmergencyContactItem contact) {

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does. Afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
