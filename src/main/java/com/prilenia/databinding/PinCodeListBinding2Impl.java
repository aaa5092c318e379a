/*
 * Keeps the pin code editor screen in step with a PinCodeEditorViewModel and a
 * PinCodeEditorActions. Setters and field-change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * inputs changed. Name and pin values flow from the item's observable fields into the two inputs,
 * and the inverse listeners copy typed text back. The list gets its adapter from the item's
 * itemBinding and items, and the save button passes the current item to the entry's savePinCode.
 * The constructor ends with invalidateAll, so the first pass binds everything.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.pincodemanagement.editor.PinCodeEditorActions;
import com.prilenia.ui8.pincodemanagement.editor.PinCodeEditorViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_add_pin_code_management_center_ui8.xml: the pin code's name and pin both ways, the
 * selectable devices of the editor's list, and the save button, which asks the entry to save the
 * pin code.
 */
public class PinCodeListBinding2Impl extends PinCodeListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root, which needs no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameInput, 1);
        sViewsWithIds.put(R.id.pinInput, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText nameInput;
    @NonNull
    private final EditText pinInput;
    @NonNull
    private final Button saveButton;

    /**
     * Fires on text changes once executeBindings has attached it on a full rebind. It reads
     * mPinCodeItem at that moment, so it follows whichever item is current. With no item set, the
     * typed text stays only in the view.
     */
    private final InverseBindingListener nameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            PinCodeEditorViewModel pinCodeItem = mPinCodeItem;
            if (pinCodeItem != null) {
                pinCodeItem.name.set(TextViewBindingAdapter.getTextString(nameInput));
            }
        }
    };

    private final InverseBindingListener pinInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            PinCodeEditorViewModel pinCodeItem = mPinCodeItem;
            if (pinCodeItem != null) {
                pinCodeItem.pin.set(TextViewBindingAdapter.getTextString(pinInput));
            }
        }
    };

    /**
     * flag 0x1L: pinCodeItem.name, flag 0x2L: pinCodeItem.pin, flag 0x4L: pinCodeEntry, flag 0x8L: pinCodeItem,
     * flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinCodeListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, then nameInput 1, pinInput 2, list 3 and saveButton 4, as mapped in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PinCodeListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 watches the item's name and slot 1 its
        // pin. The list view is held by the base class.
        super(bindingComponent, root, 2, (RecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInput = (EditText) bindings[1];
        this.pinInput = (EditText) bindings[2];
        this.saveButton = (Button) bindings[4];
        setRootTag(root);
        // The initial full rebind; the views get their values and listeners on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x10 is part of every mask in
            // executeBindings, so this one bit redoes each view.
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
        // Only the viewModel variable is handled, and it goes to the pin code item. The entry has
        // no variable id here and is set only through setPinCodeEntry.
        if (BR.viewModel == variableId) {
            setPinCodeItem((PinCodeEditorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPinCodeEntry(@Nullable PinCodeEditorActions pinCodeEntry) {
        // Unlike setPinCodeItem, this sends no property change, only marks bit 0x4.
        this.mPinCodeEntry = pinCodeEntry;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setPinCodeItem(@Nullable PinCodeEditorViewModel pinCodeItem) {
        this.mPinCodeItem = pinCodeItem;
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
        // Only whole-object changes count; any other field id returns false and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 marks the name (0x1) and any other slot is taken as the pin (0x2), since only
            // slots 0 and 1 are registered.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinCodeEditorViewModel pinCodeItem = mPinCodeItem;
        PinCodeEditorActions pinCodeEntry = mPinCodeEntry;
        // 0x19 is name, item or full rebind. For example, a new item (0x8) redoes name, pin, list
        // and button, while a name change alone (0x1) resets only nameInput.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> name = pinCodeItem == null ? null : pinCodeItem.name;
            // Moves slot 0's listener to the current name field, or drops it when there is none,
            // so later changes reach onFieldChange.
            updateRegistration(0, name);
            TextViewBindingAdapter.setText(nameInput, name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> pin = pinCodeItem == null ? null : pinCodeItem.pin;
            updateRegistration(1, pin);
            TextViewBindingAdapter.setText(pinInput, pin == null ? null : pin.get());
        }
        // With a null item the list keeps whatever adapter it had.
        if ((dirtyFlags & 0x18L) != 0 && pinCodeItem != null) {
            BindingRecyclerViewAdapters.setAdapter(list, pinCodeItem.itemBinding, pinCodeItem.items, null, null, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nameInputListener);
            TextViewBindingAdapter.setTextWatcher(pinInput, null, null, null, pinInputListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The lambda captures this pass's item and entry. Setting either one to null later
            // removes the button's listener.
            saveButton.setOnClickListener(pinCodeEntry == null || pinCodeItem == null ? null : view -> pinCodeEntry.savePinCode(pinCodeItem));
        }
    }
}
