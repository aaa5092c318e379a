/*
 * Binds the code entry screen: an S2CodePresenter receives the button tap, and an S2CodeContent
 * supplies the qrCodeProvided flag that shows or hides the title. setForm, setContent and
 * onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings clears the flags
 * under the lock and updates the title when the content, invalidate-all or qrCodeProvided bit is
 * set, re-registering that flag as slot 0. The presenter is never bound to a view; it is only read
 * when the button is clicked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.security.s2code.S2CodeContent;
import com.prilenia.ui8.adddevice.security.s2code.S2CodePresenter;

/**
 * Binds fragment_s2_enter_code.xml to DeviceDetailsFormBinding: it holds form, content.
 */
public class DeviceDetailsFormBindingImpl extends DeviceDetailsFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve ids take indexes 1 to 12 after the root at 0, hence the array size of 13 given to
        // mapBindings.
        sViewsWithIds.put(R.id.i0, 1);
        sViewsWithIds.put(R.id.firstEdit, 2);
        sViewsWithIds.put(R.id.secondEdit, 3);
        sViewsWithIds.put(R.id.thirdEdit, 4);
        sViewsWithIds.put(R.id.fourthEdit, 5);
        sViewsWithIds.put(R.id.fifthEdit, 6);
        sViewsWithIds.put(R.id.i6, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.i8, 9);
        sViewsWithIds.put(R.id.i9, 10);
        sViewsWithIds.put(R.id.layout, 11);
        sViewsWithIds.put(R.id.title, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: form, flag 0x2L: content, flag 0x4L: invalidate all, flag 0x8L: content.qrCodeProvided.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceDetailsFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DeviceDetailsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is for qrCodeProvided. The casts follow the index order above,
        // so index 8 is the button and index 12 is the title.
        super(bindingComponent, root, 1, (TextView) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (LinearLayout) bindings[7], (Button) bindings[8], (LinearLayout) bindings[9], (View) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button sends the key typed into the five fields.
        this.button.setOnClickListener(v -> {
            // The presenter is looked up at click time, so a click before setForm does nothing.
            if (formModel != null) {
                formModel.submitEnteredCode();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0xe mask, so invalidating all updates the title.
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
        // form and content are the known ids; any other id returns false.
        if (BR.form == variableId) {
            setForm((S2CodePresenter) variable);
            return true;
        }
        if (BR.content == variableId) {
            setContent((S2CodeContent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setForm(@Nullable S2CodePresenter form) {
        this.formModel = form;
        synchronized (this) {
            // Bit 0x1 is outside 0xe, so a new presenter rebinds without changing any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.form);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable S2CodeContent content) {
        this.contentModel = content;
        synchronized (this) {
            // Bit 0x2 reruns the title block for the new content.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only delegates; the observed field is an ObservableBoolean.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, and its changes set 0x8 whatever the fieldId.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
            // The flags are read and cleared together under the lock, so a change during binding
            // marks the next pass.
            mDirtyFlags = 0;
        }
        S2CodeContent content = this.contentModel;
        // 0xe is content (0x2) plus invalidate all (0x4) plus qrCodeProvided (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            // The scanned code is shown in the title only when one was provided.
            ObservableBoolean qrCodeProvided = content == null ? null : content.qrCodeProvided;
            // Points slot 0 at the current content's flag, or unregisters it when there is no
            // content.
            updateRegistration(0, qrCodeProvided);
            // No content counts as false, so the title is hidden.
            ViewBindingAdapters.setVisible(title, qrCodeProvided != null && qrCodeProvided.get());
        }
    }
}
