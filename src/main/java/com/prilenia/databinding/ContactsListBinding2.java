/*
 * Abstract data-binding base for a screen that shows emergency contacts in a RecyclerView. It
 * keeps the list view public and holds two bound variables, an actions object and a view model,
 * which a subclass supplies through the abstract setters.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactListActions;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactListViewModel;

public abstract class ContactsListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected EmergencyContactListActions contactList;
    protected EmergencyContactListViewModel contactState;

    protected ContactsListBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * A subclass stores the actions object here; it is a separate variable from the view model, so
     * either can be replaced on its own.
     */
    public abstract void setContactList(EmergencyContactListActions contactList);
    public abstract void setContactState(EmergencyContactListViewModel contactState);
}
