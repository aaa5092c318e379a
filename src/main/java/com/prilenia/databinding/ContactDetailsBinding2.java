/*
 * Binds a contact-details row to an EnrollmentViewModel. The title TextView shows the view model's
 * text field, and the action button gets the OnClickListener held in its clickListener field. Both
 * are ObservableFields, registered in slots 0 and 1, and a change to either sets a dirty bit so
 * that executeBindings refreshes only the matching view. Replacing the view model or a full
 * invalidation refreshes both views.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.ui8.services.configure.contacts.details.EnrollmentViewModel;

public class ContactDetailsBinding2 extends ContactDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only containerLayout is found by id, at slot 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 3);
    }
    @SuppressWarnings("DanglingJavadoc")
    /** 0: rootLayout */
    private final LinearLayout mRootLayout;
    /**
     * Dirty bits: 1 click-listener field, 2 title field, 4 view model, 8 full invalidation; the
     * flags start at -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ContactDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1, the title field. A whole-object change (fieldId 0) marks bit 2 and returns true so
     * that a rebind is requested.
     */
    private boolean onChangeTitleText(ObservableField<CharSequence> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the click-listener field; marks bit 1.
     */
    private boolean onChangeClickListener(ObservableField<View.OnClickListener> observable,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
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
            mDirtyFlags = 0L;
        }
        ObservableField<View.OnClickListener> clickListener = null;
        java.lang.CharSequence titleText= null;
        View.OnClickListener clickListenerField0GetField = null;
        ObservableField<java.lang.CharSequence> titleTextField = null;

        // localize variables for thread safety
        EnrollmentViewModel viewModel_ = this.viewModel;
        // 0xd combines the click bit with the view-model and invalidation bits. Example: after
        // setViewModel the flags are 4, which matches both 0xd and 0xe, so both fields are
        // re-registered and both views updated; a title change alone (2) matches only 0xe.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (viewModel_ != null) {
                clickListener = viewModel_.clickListener;
            }
            // With a null view model, clickListener stays null, so the slot-0 registration is
            // dropped and the button later gets a null listener.
            updateRegistration(0, clickListener);
            if (clickListener != null) {
                clickListenerField0GetField = clickListener.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            if (viewModel_ != null) {
                titleTextField = viewModel_.text;
            }
            updateRegistration(1, titleTextField);
            if (titleTextField != null) {
                titleText = titleTextField.get();
            }
        }
        // Each view is written under the same mask that read its value, so a view whose value was
        // not read is left untouched.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.actionButton.setOnClickListener(clickListenerField0GetField);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so the next pass refreshes both views.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            }
            case 1: {
                return onChangeTitleText((ObservableField<CharSequence>) object, fieldId);
            }
            default:{}
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 23, the view model, is used; other ids return false.
            case 23:
                setViewModel((EnrollmentViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(EnrollmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    private ContactDetailsBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 is the number of observable slots; bindings[3] is the id-found container, bindings[2]
        // the button and bindings[1] the title.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Requests the first full pass.
        invalidateAll();
    }
}
